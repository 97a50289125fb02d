/*
 * Binds the confirmation screen's yes and no buttons and its title text to the activity's fields
 * by view id, and clears them again on unbind.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class CancelFeedbackActivity$$ViewBinder<T extends com.norriro.task.me.CancelFeedbackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of the three ids fails here instead of
   * leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'bYes'");
    target.bYes = finder.castView(view, R.id.btn_yes, "field 'bYes'");
    view = finder.findRequiredView(source, R.id.btn_no, "field 'bNo'");
    target.bNo = finder.castView(view, R.id.btn_no, "field 'bNo'");
    view = finder.findRequiredView(source, R.id.tips_title, "field 'tipsTitle'");
    target.tipsTitle = finder.castView(view, R.id.tips_title, "field 'tipsTitle'");
  }

  /**
   * Dropping the references lets the views be released once the activity stops using them.
   */
  @Override public void unbind(T target) {
    target.bYes = null;
    target.bNo = null;
    target.tipsTitle = null;
  }
}
