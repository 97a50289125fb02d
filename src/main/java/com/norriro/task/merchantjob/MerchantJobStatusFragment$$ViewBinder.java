/*
 * Binder that ButterKnife.bind uses for MerchantJobStatusFragment: bind looks up the required
 * listview view, failing if it is absent, and stores it in listView; unbind clears that field
 * again.
 */
package com.norriro.task.merchantjob;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantJobStatusFragment$$ViewBinder<T extends com.norriro.task.merchantjob.MerchantJobStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
