/*
 * Binds the task-list fragment's list view, screen title and back icon to that fragment's fields
 * by resource ID, and clears them on unbind.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.home.view.SmoothListView.SmoothListView;

public class PublishTaskListFragment$$ViewBinder<T extends PublishTaskListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.publish_task_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.publish_task_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'tTitle'");
    target.tTitle = finder.castView(view, R.id.activity_title, "field 'tTitle'");
    view = finder.findRequiredView(source, R.id.activity_backspace, "field 'activityBackspace'");
    target.activityBackspace = finder.castView(view, R.id.activity_backspace, "field 'activityBackspace'");
  }

  /**
   * Drops the three view references set in bind.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tTitle = null;
    target.activityBackspace = null;
  }
}
