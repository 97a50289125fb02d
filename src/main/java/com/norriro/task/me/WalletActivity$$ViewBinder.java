/*
 * Copies six views from a layout into the WalletActivity fields of the same name, looking each up
 * by id and casting it to the field's type; unbind sets them back to null.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norriro.task.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the six ids makes the finder fail instead
   * of leaving that field null; the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_wallet_detail, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_wallet_detail, "field 'listView'");
    view = finder.findRequiredView(source, R.id.text_wallet_sum, "field 'tWalletSum'");
    target.tWalletSum = finder.castView(view, R.id.text_wallet_sum, "field 'tWalletSum'");
    view = finder.findRequiredView(source, R.id.text_in_audit, "field 'tInAudit'");
    target.tInAudit = finder.castView(view, R.id.text_in_audit, "field 'tInAudit'");
    view = finder.findRequiredView(source, R.id.text_in_apply, "field 'tInApply'");
    target.tInApply = finder.castView(view, R.id.text_in_apply, "field 'tInApply'");
    view = finder.findRequiredView(source, R.id.text_have_apply, "field 'tHaveApply'");
    target.tHaveApply = finder.castView(view, R.id.text_have_apply, "field 'tHaveApply'");
    view = finder.findRequiredView(source, R.id.text_have_pay, "field 'tHavePay'");
    target.tHavePay = finder.castView(view, R.id.text_have_pay, "field 'tHavePay'");
  }

  /**
   * Drops every bound reference so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tWalletSum = null;
    target.tInAudit = null;
    target.tInApply = null;
    target.tHaveApply = null;
    target.tHavePay = null;
  }
}
