/*
 * Binder that ButterKnife.bind uses for each ViewHolder of the status list: bind looks up five
 * required views in a row and assigns them to the holder's fields. The two text views are cast to
 * TextView, while the line, divider and dot are kept as plain views; unbind sets every field back
 * to null.
 */
package com.norriro.task.merchantjob;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantJobStatusFragment$ViewHolder$$ViewBinder<T extends com.norriro.task.merchantjob.MerchantJobStatusFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all five ids or binding fails.
    view = finder.findRequiredView(source, R.id.time_textview, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time_textview, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.info_textview, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.info_textview, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.job_status_top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.bottomDivider = view;
    view = finder.findRequiredView(source, R.id.status_leading_point, "field 'leadingPoint'");
    target.leadingPoint = view;
  }

  @Override public void unbind(T target) {
    target.timeTextView = null;
    target.infoTextView = null;
    target.topLine = null;
    target.bottomDivider = null;
    target.leadingPoint = null;
  }
}
