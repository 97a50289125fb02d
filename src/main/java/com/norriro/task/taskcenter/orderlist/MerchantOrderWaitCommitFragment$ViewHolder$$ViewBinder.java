/*
 * Binds one order-list row's views onto a MerchantOrderWaitCommitFragment.ViewHolder and clears
 * them again, following the ButterKnife ViewBinder contract. bind runs when the holder's
 * constructor calls ButterKnife.bind(this, view) on a freshly inflated row, so the holder's fields
 * are set before getView fills them.
 */
package com.norriro.task.taskcenter.orderlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantOrderWaitCommitFragment$ViewHolder$$ViewBinder<T extends MerchantOrderWaitCommitFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merchant_order_title, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.merchant_order_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subTitle'");
    target.subTitle = (TextView) finder.castView(view, R.id.subtitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.merchant_order_status, "field 'statusTextView'");
    target.statusTextView = (TextView) finder.castView(view, R.id.merchant_order_status, "field 'statusTextView'");
    view = finder.findRequiredView(source, R.id.merchant_order_time_end, "field 'timeTextView'");
    target.timeTextView = (TextView) finder.castView(view, R.id.merchant_order_time_end, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.merchant_order_checkbox, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.merchant_order_checkbox, "field 'checkBox'");
    // The coloured head strip is kept as a plain View, so it is assigned without castView; the
    // adapter only sets its background colour.
    view = finder.findRequiredView(source, R.id.merchant_order_status_blue_head, "field 'blueHead'");
    target.blueHead = view;
  }

  /**
   * Nulls the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.subTitle = null;
    target.statusTextView = null;
    target.timeTextView = null;
    target.checkBox = null;
    target.blueHead = null;
  }
}
