/*
 * Copies the list view with id listview_sigle from the inflated layout into the fragment's
 * listView field on bind, failing if it is absent, and sets that field back to null on unbind.
 */
package com.norriro.task.taskcenter.merchanttask;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantTasksFragment$$ViewBinder<T extends com.norriro.task.taskcenter.merchanttask.MerchantTasksFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_sigle, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview_sigle, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
