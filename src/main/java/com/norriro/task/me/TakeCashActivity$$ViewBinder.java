/*
 * Connects a TakeCashActivity's annotated view fields to the views in its layout and releases them
 * again. bind looks up each of thirteen ids in the source, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same thirteen fields back to null. bind must
 * run after the layout is set, since every lookup is required.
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

/**
 * T is bounded by TakeCashActivity so the assignments below compile against that activity's
 * package-private view fields.
 */
public class TakeCashActivity$$ViewBinder<T extends com.norriro.task.me.TakeCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is stored in its field
    // before the next lookup replaces it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error. castView uses the same text when the view is not
    // of the field's type.
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'bConfirm'");
    target.bConfirm = (TextView) finder.castView(view, R.id.btn_confirm, "field 'bConfirm'");
    view = (View) finder.findRequiredView(source, R.id.btn_backspace, "field 'bBackspace'");
    target.bBackspace = (RelativeLayout) finder.castView(view, R.id.btn_backspace, "field 'bBackspace'");
    view = (View) finder.findRequiredView(source, R.id.edit_take_cash, "field 'eTakeCash'");
    target.eTakeCash = (EditText) finder.castView(view, R.id.edit_take_cash, "field 'eTakeCash'");
    view = (View) finder.findRequiredView(source, R.id.text_balance_reminder_left, "field 'tBalanceLeft'");
    target.tBalanceLeft = (TextView) finder.castView(view, R.id.text_balance_reminder_left, "field 'tBalanceLeft'");
    view = (View) finder.findRequiredView(source, R.id.text_balance, "field 'tBalance'");
    target.tBalance = (TextView) finder.castView(view, R.id.text_balance, "field 'tBalance'");
    view = (View) finder.findRequiredView(source, R.id.text_balance_reminder_right, "field 'tBalanceRight'");
    target.tBalanceRight = (TextView) finder.castView(view, R.id.text_balance_reminder_right, "field 'tBalanceRight'");
    view = (View) finder.findRequiredView(source, R.id.radio_take_to_bank, "field 'rTakeBank'");
    target.rTakeBank = (RadioButton) finder.castView(view, R.id.radio_take_to_bank, "field 'rTakeBank'");
    view = (View) finder.findRequiredView(source, R.id.radio_take_to_alipay, "field 'rTakeAlipay'");
    target.rTakeAlipay = (RadioButton) finder.castView(view, R.id.radio_take_to_alipay, "field 'rTakeAlipay'");
    view = (View) finder.findRequiredView(source, R.id.radio_take_to_other, "field 'rTakeToOther'");
    target.rTakeToOther = (RadioButton) finder.castView(view, R.id.radio_take_to_other, "field 'rTakeToOther'");
    view = (View) finder.findRequiredView(source, R.id.text_balance_warn_balance, "field 'tBalanceWarnBalance'");
    target.tBalanceWarnBalance = (TextView) finder.castView(view, R.id.text_balance_warn_balance, "field 'tBalanceWarnBalance'");
    view = (View) finder.findRequiredView(source, R.id.balance_warn_less_10_wrapper, "field 'balanceWarnLessWrapper'");
    target.balanceWarnLessWrapper = (LinearLayout) finder.castView(view, R.id.balance_warn_less_10_wrapper, "field 'balanceWarnLessWrapper'");
    view = (View) finder.findRequiredView(source, R.id.balance_not_enough_wrapper, "field 'balanceWarnNotEnoughWrapper'");
    target.balanceWarnNotEnoughWrapper = (LinearLayout) finder.castView(view, R.id.balance_not_enough_wrapper, "field 'balanceWarnNotEnoughWrapper'");
    view = (View) finder.findRequiredView(source, R.id.failed_wrapper, "field 'failedWrapper'");
    target.failedWrapper = (RelativeLayout) finder.castView(view, R.id.failed_wrapper, "field 'failedWrapper'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the activity holds no view references after
    // unbinding; reading any of them afterwards yields null.
    target.bConfirm = null;
    target.bBackspace = null;
    target.eTakeCash = null;
    target.tBalanceLeft = null;
    target.tBalance = null;
    target.tBalanceRight = null;
    target.rTakeBank = null;
    target.rTakeAlipay = null;
    target.rTakeToOther = null;
    target.tBalanceWarnBalance = null;
    target.balanceWarnLessWrapper = null;
    target.balanceWarnNotEnoughWrapper = null;
    target.failedWrapper = null;
  }
}
