/*
 * Copies the views of the friends task list screen into the fragment's fields, and clears them
 * again. bind looks up each required id in the source, casts the view to the field's type and
 * stores it. unbind sets the same eight fields to null, so the fragment keeps no views once its
 * view is gone.
 */
package com.norriro.task.friends.joblist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.home.view.FilterView;

public class FriendsTaskListFragment$$ViewBinder<T extends FriendsTaskListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView finds the view by id in source, and castView
   * converts it to the field's declared type. The quoted field name is passed to both, so a
   * missing or wrongly typed view can be reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_task_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.friends_task_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.friends_task_search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.friends_task_search_container, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.friends_task_filter_view_container, "field 'filterContainer'");
    target.filterContainer = finder.castView(view, R.id.friends_task_filter_view_container, "field 'filterContainer'");
    view = finder.findRequiredView(source, R.id.friends_task_search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.friends_task_search_button, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.search_close_btn, "field 'searchCloseBtn'");
    target.searchCloseBtn = finder.castView(view, R.id.search_close_btn, "field 'searchCloseBtn'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_content, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.header_title, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.fv_filter, "field 'fvTopFilter'");
    target.fvTopFilter = finder.castView(view, R.id.fv_filter, "field 'fvTopFilter'");
  }

  /**
   * Nulls exactly the eight fields that bind assigns, so a binding added to or removed from bind
   * must also be added to or removed from this method.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.searchContainer = null;
    target.filterContainer = null;
    target.searchButton = null;
    target.searchCloseBtn = null;
    target.searchInput = null;
    target.headerText = null;
    target.fvTopFilter = null;
  }
}
