/*
 * Wires the activity's thirteen view fields to views in its layout by resource id, and clears them
 * again. bind is called with the activity as target once its layout is in place, and unbind nulls
 * the same set of fields.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class TakeCashTargetActivity$$ViewBinder<T extends TakeCashTargetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one view by id in source, then casts it to the declared type of
   * the matching field. For example, radio_visa goes into a RadioButton and card_status_wrapper
   * goes into a LinearLayout. findRequiredView fails with an error naming the field in quotes when
   * the id is absent. So a layout missing any of these ids stops binding at that point, and the
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_visa, "field 'rVisa'");
    target.rVisa = finder.castView(view, R.id.radio_visa, "field 'rVisa'");
    view = finder.findRequiredView(source, R.id.radio_ali_pay, "field 'rAlipay'");
    target.rAlipay = finder.castView(view, R.id.radio_ali_pay, "field 'rAlipay'");
    view = finder.findRequiredView(source, R.id.radio_return_default, "field 'rDefault'");
    target.rDefault = finder.castView(view, R.id.radio_return_default, "field 'rDefault'");
    view = finder.findRequiredView(source, R.id.edit_visa_input, "field 'eVisa'");
    target.eVisa = finder.castView(view, R.id.edit_visa_input, "field 'eVisa'");
    view = finder.findRequiredView(source, R.id.edit_ali_py_input, "field 'eAlipay'");
    target.eAlipay = finder.castView(view, R.id.edit_ali_py_input, "field 'eAlipay'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'bConfirm'");
    target.bConfirm = finder.castView(view, R.id.btn_confirm, "field 'bConfirm'");
    view = finder.findRequiredView(source, R.id.btn_backspace, "field 'bBackspace'");
    target.bBackspace = finder.castView(view, R.id.btn_backspace, "field 'bBackspace'");
    view = finder.findRequiredView(source, R.id.alert_wrapper, "field 'alertWrapper'");
    target.alertWrapper = finder.castView(view, R.id.alert_wrapper, "field 'alertWrapper'");
    view = finder.findRequiredView(source, R.id.text_card_status, "field 'tCardStatus'");
    target.tCardStatus = finder.castView(view, R.id.text_card_status, "field 'tCardStatus'");
    view = finder.findRequiredView(source, R.id.text_visa, "field 'tVisa'");
    target.tVisa = finder.castView(view, R.id.text_visa, "field 'tVisa'");
    view = finder.findRequiredView(source, R.id.text_alipay, "field 'tAlipay'");
    target.tAlipay = finder.castView(view, R.id.text_alipay, "field 'tAlipay'");
    view = finder.findRequiredView(source, R.id.text_default, "field 'tDefault'");
    target.tDefault = finder.castView(view, R.id.text_default, "field 'tDefault'");
    view = finder.findRequiredView(source, R.id.card_status_wrapper, "field 'cardStatusWrapper'");
    target.cardStatusWrapper = finder.castView(view, R.id.card_status_wrapper, "field 'cardStatusWrapper'");
  }

  /**
   * Sets all thirteen fields back to null so the target keeps no references to the views. Any
   * listener or callback that reads one of them after this sees null.
   */
  @Override public void unbind(T target) {
    target.rVisa = null;
    target.rAlipay = null;
    target.rDefault = null;
    target.eVisa = null;
    target.eAlipay = null;
    target.bConfirm = null;
    target.bBackspace = null;
    target.alertWrapper = null;
    target.tCardStatus = null;
    target.tVisa = null;
    target.tAlipay = null;
    target.tDefault = null;
    target.cardStatusWrapper = null;
  }
}
