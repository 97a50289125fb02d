/*
 * Wires the four widgets of the complaint screen into an activity's fields: bind finds each view
 * by its layout id in the source and casts it to the field's type, and unbind sets those same
 * fields back to null.
 */
package com.norriro.task.merchantjob;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantTaskComplainActivity$$ViewBinder<T extends MerchantTaskComplainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the required variant, so a layout without one of these ids fails at bind time
   * instead of leaving a null field; the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_title, "field 'eTitle'");
    target.eTitle = finder.castView(view, R.id.edit_title, "field 'eTitle'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'eContent'");
    target.eContent = finder.castView(view, R.id.edit_content, "field 'eContent'");
    view = finder.findRequiredView(source, R.id.text_remain_content, "field 'tContentRemain'");
    target.tContentRemain = finder.castView(view, R.id.text_remain_content, "field 'tContentRemain'");
    view = finder.findRequiredView(source, R.id.upload_photo_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.upload_photo_grid, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.eTitle = null;
    target.eContent = null;
    target.tContentRemain = null;
    target.gridView = null;
  }
}
