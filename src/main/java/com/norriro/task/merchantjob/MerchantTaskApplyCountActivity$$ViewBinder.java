/*
 * Wires five views of the apply-count screen into the matching fields of the activity by resource
 * id, and clears those fields again when unbound.
 */
package com.norriro.task.merchantjob;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantTaskApplyCountActivity$$ViewBinder<T extends MerchantTaskApplyCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in the source by id and then cast to the field's type. The quoted field
   * name is only used to describe the view in the error raised when the view is required and
   * absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_activity, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close_activity, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.max_count_text, "field 'maxCountText'");
    target.maxCountText = finder.castView(view, R.id.max_count_text, "field 'maxCountText'");
    view = finder.findRequiredView(source, R.id.input_apply_count, "field 'countInput'");
    target.countInput = finder.castView(view, R.id.input_apply_count, "field 'countInput'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.radio_group_count, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group_count, "field 'radioGroup'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.maxCountText = null;
    target.countInput = null;
    target.submitButton = null;
    target.radioGroup = null;
  }
}
