/*
 * Binds the comment list fragment's listView field to the required R.id.listview_sigle view, cast
 * to a plain ListView, and unbind sets the field back to null.
 */
package com.norriro.task.friends.detail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FriendsJobCommentListFragment$$ViewBinder<T extends FriendsJobCommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_sigle, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview_sigle, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
