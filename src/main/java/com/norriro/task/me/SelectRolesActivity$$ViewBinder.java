/*
 * Wires the four views of the role picker screen into SelectRolesActivity's fields by id, and
 * clears them again. bind looks up each required view in the source and casts it to the field's
 * type. It passes a field description that the Finder can use when it reports a missing or
 * mistyped view. unbind sets every field back to null so the views are no longer held.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class SelectRolesActivity$$ViewBinder<T extends SelectRolesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_wrapper, "field 'hotGridLayout'");
    target.hotGridLayout = (GridLayout) finder.castView(view, R.id.hot_wrapper, "field 'hotGridLayout'");
    view = finder.findRequiredView(source, R.id.all_roles_wrapper, "field 'allRolesWrapper'");
    target.allRolesWrapper = (LinearLayout) finder.castView(view, R.id.all_roles_wrapper, "field 'allRolesWrapper'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'bConfirm'");
    target.bConfirm = (TextView) finder.castView(view, R.id.btn_confirm, "field 'bConfirm'");
    view = finder.findRequiredView(source, R.id.btn_backspace, "field 'bBackspace'");
    target.bBackspace = (RelativeLayout) finder.castView(view, R.id.btn_backspace, "field 'bBackspace'");
  }

  @Override public void unbind(T target) {
    target.hotGridLayout = null;
    target.allRolesWrapper = null;
    target.bConfirm = null;
    target.bBackspace = null;
  }
}
