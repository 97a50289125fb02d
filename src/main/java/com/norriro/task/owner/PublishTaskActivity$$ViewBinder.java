/*
 * Connects the ten view fields of a PublishTaskActivity to views looked up by resource id, and
 * later drops them. bind fetches each view with findRequiredView and casts it to the field's
 * declared type with castView, passing a field description that ButterKnife puts in its error if
 * the view is missing or of the wrong type. unbind sets the same ten fields to null, so bind must
 * run before any field is read and nothing may use the fields after unbind.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class PublishTaskActivity$$ViewBinder<T extends PublishTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-and-cast pair reuses the local view; a missing id makes findRequiredView fail at
   * that field, so the fields after it are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_photo_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.upload_photo_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'eTitle'");
    target.eTitle = finder.castView(view, R.id.edit_title, "field 'eTitle'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'eContent'");
    target.eContent = finder.castView(view, R.id.edit_content, "field 'eContent'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'eAddress'");
    target.eAddress = finder.castView(view, R.id.edit_address, "field 'eAddress'");
    view = finder.findRequiredView(source, R.id.edit_price, "field 'ePrice'");
    target.ePrice = finder.castView(view, R.id.edit_price, "field 'ePrice'");
    view = finder.findRequiredView(source, R.id.edit_number, "field 'eNumber'");
    target.eNumber = finder.castView(view, R.id.edit_number, "field 'eNumber'");
    view = finder.findRequiredView(source, R.id.edit_deadline, "field 'tDeadline'");
    target.tDeadline = finder.castView(view, R.id.edit_deadline, "field 'tDeadline'");
    view = finder.findRequiredView(source, R.id.text_remain_content, "field 'tRemainContent'");
    target.tRemainContent = finder.castView(view, R.id.text_remain_content, "field 'tRemainContent'");
    view = finder.findRequiredView(source, R.id.location_wrapper, "field 'locationWrapper'");
    target.locationWrapper = finder.castView(view, R.id.location_wrapper, "field 'locationWrapper'");
    view = finder.findRequiredView(source, R.id.check_max_deploy, "field 'checkMaxDeploy'");
    target.checkMaxDeploy = finder.castView(view, R.id.check_max_deploy, "field 'checkMaxDeploy'");
  }

  /**
   * Clears exactly the fields set in bind; a field added to bind needs its matching line here.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.eTitle = null;
    target.eContent = null;
    target.eAddress = null;
    target.ePrice = null;
    target.eNumber = null;
    target.tDeadline = null;
    target.tRemainContent = null;
    target.locationWrapper = null;
    target.checkMaxDeploy = null;
  }
}
