/*
 * Looks up each of the six views the fragment uses by its id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same six fields back to null.
 * findRequiredView fails when an id is missing from the source and names the field in its message,
 * so the fragment's layout must contain every id listed here.
 */
package com.norriro.task.me;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class IncomeRankNationFragment$$ViewBinder<T extends com.norriro.task.me.IncomeRankNationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_income_rank_nation, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_income_rank_nation, "field 'listView'");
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
    // After unbind the fragment no longer holds these views, so any use of them before the next
    // bind throws a NullPointerException.
    target.listView = null;
    target.selfWrapper = null;
    target.selfPhoto = null;
    target.selfNickname = null;
    target.selfIncome = null;
    target.selfRank = null;
  }
}
