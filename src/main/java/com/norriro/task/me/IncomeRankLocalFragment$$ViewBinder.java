/*
 * Fills the fragment's six annotated view fields from a layout: bind looks up each id in source
 * with findRequiredView, which fails with the quoted field name in its message when the id is
 * absent, then casts the view into the matching field. unbind sets all six back to null so the
 * fragment stops holding those views.
 */
package com.norriro.task.me;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class IncomeRankLocalFragment$$ViewBinder<T extends IncomeRankLocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is needed only long enough to
    // cast it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.list_income_rank_local, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_income_rank_local, "field 'listView'");
    view = finder.findRequiredView(source, R.id.self_wrapper, "field 'selfWrapper'");
    target.selfWrapper = finder.castView(view, R.id.self_wrapper, "field 'selfWrapper'");
    view = finder.findRequiredView(source, R.id.small_image_portrait, "field 'selfPhoto'");
    target.selfPhoto = finder.castView(view, R.id.small_image_portrait, "field 'selfPhoto'");
    view = finder.findRequiredView(source, R.id.small_text_nickname, "field 'selfNickname'");
    target.selfNickname = finder.castView(view, R.id.small_text_nickname, "field 'selfNickname'");
    view = finder.findRequiredView(source, R.id.small_text_income, "field 'selfIncome'");
    target.selfIncome = finder.castView(view, R.id.small_text_income, "field 'selfIncome'");
    view = finder.findRequiredView(source, R.id.small_text_rank, "field 'selfRank'");
    target.selfRank = finder.castView(view, R.id.small_text_rank, "field 'selfRank'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields in unbind releases the view hierarchy; until bind runs again, any use of
    // these fields finds null.
    target.listView = null;
    target.selfWrapper = null;
    target.selfPhoto = null;
    target.selfNickname = null;
    target.selfIncome = null;
    target.selfRank = null;
  }
}
