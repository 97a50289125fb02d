/*
 * Binds the publish-task fragment's title text and its three task-type tap areas to that
 * fragment's fields by resource ID, and clears those fields again on unbind.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class PublishTaskFragment$$ViewBinder<T extends PublishTaskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to the field's type; ButterKnife throws with the quoted
   * field description if an ID is absent from the layout or the view has the wrong type, so a
   * layout change can break binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'tTitle'");
    target.tTitle = finder.castView(view, R.id.header_title, "field 'tTitle'");
    view = finder.findRequiredView(source, R.id.local_task_wrapper, "field 'localWrapper'");
    target.localWrapper = finder.castView(view, R.id.local_task_wrapper, "field 'localWrapper'");
    view = finder.findRequiredView(source, R.id.online_task_wrapper, "field 'onlineWrapper'");
    target.onlineWrapper = finder.castView(view, R.id.online_task_wrapper, "field 'onlineWrapper'");
    view = finder.findRequiredView(source, R.id.offline_task_wrapper, "field 'offlineWrapper'");
    target.offlineWrapper = finder.castView(view, R.id.offline_task_wrapper, "field 'offlineWrapper'");
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tTitle = null;
    target.localWrapper = null;
    target.onlineWrapper = null;
    target.offlineWrapper = null;
  }
}
