/*
 * Looks up the six row views of a task list item by id and stores each one, cast to its field
 * type, in the holder. Every lookup is required and fails, naming the field, if the id is missing
 * from the layout.
 */
package com.norriro.task.taskcenter.friendtask;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FriendsTasksFragment$ViewHolder$$ViewBinder<T extends FriendsTasksFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and assigns one field, reusing the local view variable, so
   * the pairs do not depend on each other's order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_task_publisher_icon, "field 'publisherIcon'");
    target.publisherIcon = finder.castView(view, R.id.friends_task_publisher_icon, "field 'publisherIcon'");
    view = finder.findRequiredView(source, R.id.friends_task_publisher_gender, "field 'publisherGender'");
    target.publisherGender = finder.castView(view, R.id.friends_task_publisher_gender, "field 'publisherGender'");
    view = finder.findRequiredView(source, R.id.friends_task_title, "field 'nicknameTextView'");
    target.nicknameTextView = finder.castView(view, R.id.friends_task_title, "field 'nicknameTextView'");
    view = finder.findRequiredView(source, R.id.friends_task_name_text, "field 'taskTitle'");
    target.taskTitle = finder.castView(view, R.id.friends_task_name_text, "field 'taskTitle'");
    view = finder.findRequiredView(source, R.id.friends_task_date, "field 'taskDate'");
    target.taskDate = finder.castView(view, R.id.friends_task_date, "field 'taskDate'");
    view = finder.findRequiredView(source, R.id.friends_task_name_price, "field 'taskPrice'");
    target.taskPrice = finder.castView(view, R.id.friends_task_name_price, "field 'taskPrice'");
  }

  /**
   * Clears exactly the six fields set in bind, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.publisherIcon = null;
    target.publisherGender = null;
    target.nicknameTextView = null;
    target.taskTitle = null;
    target.taskDate = null;
    target.taskPrice = null;
  }
}
