/*
 * Fills the fragment's listView with the view found by id in the given source and fails with the
 * field description if that view is absent; unbind clears the field so the view is no longer held.
 */
package com.norriro.task.taskcenter.friendtask;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FriendsTasksFragment$$ViewBinder<T extends FriendsTasksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_sigle, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview_sigle, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
