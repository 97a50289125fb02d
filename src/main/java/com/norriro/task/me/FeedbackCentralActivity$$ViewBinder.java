/*
 * Binds the five category buttons, the cancel, submit and phone controls and the content field of
 * the feedback screen to the activity's fields by id. The unbind method nulls the same nine
 * fields. Because every lookup is required, the activity can use these fields without null checks
 * once bind has returned.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FeedbackCentralActivity$$ViewBinder<T extends com.norriro.task.me.FeedbackCentralActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Order does not matter here, but every field must be set before the activity builds its buttons
   * array from btn1 to btn5.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn5'");
    target.btn5 = finder.castView(view, R.id.btn_5, "field 'btn5'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'bCancel'");
    target.bCancel = finder.castView(view, R.id.btn_cancel, "field 'bCancel'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'bSubmit'");
    target.bSubmit = finder.castView(view, R.id.btn_submit, "field 'bSubmit'");
    view = finder.findRequiredView(source, R.id.btn_take_phone, "field 'bTakePhone'");
    target.bTakePhone = finder.castView(view, R.id.btn_take_phone, "field 'bTakePhone'");
    // The edit field's text is read both when cancelling and when submitting.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'eContent'");
    target.eContent = finder.castView(view, R.id.edit_content, "field 'eContent'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.bCancel = null;
    target.bSubmit = null;
    target.bTakePhone = null;
    target.eContent = null;
  }
}
