/*
 * Fills a row holder with both variants of a ranking row: five views of the large variant and five
 * of the small one. Each view is found by id, cast to the field's type and stored, and unbind
 * clears all ten. Because every id is required, the row layout must contain both variants at once.
 * The adapter switches between them by visibility rather than by inflating a different layout.
 */
package com.norriro.task.me;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class IncomeRankNationFragment$ViewHolder$$ViewBinder<T extends com.norriro.task.me.IncomeRankNationFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The big_* ids belong to the large variant, which the adapter shows for the first three
    // positions.
    view = finder.findRequiredView(source, R.id.big_wrapper, "field 'bWrapper'");
    target.bWrapper = finder.castView(view, R.id.big_wrapper, "field 'bWrapper'");
    view = finder.findRequiredView(source, R.id.big_image_portrait, "field 'bPortrait'");
    target.bPortrait = finder.castView(view, R.id.big_image_portrait, "field 'bPortrait'");
    view = finder.findRequiredView(source, R.id.big_text_nickname, "field 'bNickname'");
    target.bNickname = finder.castView(view, R.id.big_text_nickname, "field 'bNickname'");
    view = finder.findRequiredView(source, R.id.big_text_income, "field 'bIncome'");
    target.bIncome = finder.castView(view, R.id.big_text_income, "field 'bIncome'");
    view = finder.findRequiredView(source, R.id.big_text_rank, "field 'bRank'");
    target.bRank = finder.castView(view, R.id.big_text_rank, "field 'bRank'");
    // The small_* ids are the same ones the fragment binds for the user's own row, so that row and
    // the list rows share one set of child ids.
    view = finder.findRequiredView(source, R.id.small_wrapper, "field 'sWrapper'");
    target.sWrapper = finder.castView(view, R.id.small_wrapper, "field 'sWrapper'");
    view = finder.findRequiredView(source, R.id.small_image_portrait, "field 'sPortrait'");
    target.sPortrait = finder.castView(view, R.id.small_image_portrait, "field 'sPortrait'");
    view = finder.findRequiredView(source, R.id.small_text_nickname, "field 'sNickname'");
    target.sNickname = finder.castView(view, R.id.small_text_nickname, "field 'sNickname'");
    view = finder.findRequiredView(source, R.id.small_text_income, "field 'sIncome'");
    target.sIncome = finder.castView(view, R.id.small_text_income, "field 'sIncome'");
    view = finder.findRequiredView(source, R.id.small_text_rank, "field 'sRank'");
    target.sRank = finder.castView(view, R.id.small_text_rank, "field 'sRank'");
  }

  @Override
  public void unbind(T target) {
    target.bWrapper = null;
    target.bPortrait = null;
    target.bNickname = null;
    target.bIncome = null;
    target.bRank = null;
    target.sWrapper = null;
    target.sPortrait = null;
    target.sNickname = null;
    target.sIncome = null;
    target.sRank = null;
  }
}
