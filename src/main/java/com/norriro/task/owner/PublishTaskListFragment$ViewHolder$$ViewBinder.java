/*
 * Binds the seven text views of one published-task row to a ViewHolder's fields, so the list
 * adapter can fill a row without repeated lookups.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class PublishTaskListFragment$ViewHolder$$ViewBinder<T extends PublishTaskListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing ID or a view of the wrong type makes ButterKnife throw, with the quoted field name
     * in the message, when a row is first inflated.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_task_title, "field 'tTitle'");
    target.tTitle = finder.castView(view, R.id.text_task_title, "field 'tTitle'");
    view = finder.findRequiredView(source, R.id.text_deadline, "field 'tDeadline'");
    target.tDeadline = finder.castView(view, R.id.text_deadline, "field 'tDeadline'");
    view = finder.findRequiredView(source, R.id.text_commission, "field 'tCommission'");
    target.tCommission = finder.castView(view, R.id.text_commission, "field 'tCommission'");
    view = finder.findRequiredView(source, R.id.text_task_count, "field 'tTaskCount'");
    target.tTaskCount = finder.castView(view, R.id.text_task_count, "field 'tTaskCount'");
    view = finder.findRequiredView(source, R.id.text_view_count, "field 'tViewCount'");
    target.tViewCount = finder.castView(view, R.id.text_view_count, "field 'tViewCount'");
    view = finder.findRequiredView(source, R.id.text_apply_count, "field 'tApplyCount'");
    target.tApplyCount = finder.castView(view, R.id.text_apply_count, "field 'tApplyCount'");
    view = finder.findRequiredView(source, R.id.text_days_before, "field 'tDaysBefore'");
    target.tDaysBefore = finder.castView(view, R.id.text_days_before, "field 'tDaysBefore'");
  }

  /**
   * Nulls every row field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tTitle = null;
    target.tDeadline = null;
    target.tCommission = null;
    target.tTaskCount = null;
    target.tViewCount = null;
    target.tApplyCount = null;
    target.tDaysBefore = null;
  }
}
