/*
 * Fills the ten fields of a list row holder from one row view: five big_* views for the large
 * variant and five small_* views for the compact variant, each found with findRequiredView and
 * cast into its field. All ids are looked up inside the source passed in, so small_* ids resolve
 * within that row even though the fragment's own summary row uses the same ids. Both variants must
 * exist in every row layout, because a missing id fails the bind rather than leaving a field null.
 * unbind clears every field.
 */
package com.norriro.task.me;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class IncomeRankLocalFragment$ViewHolder$$ViewBinder<T extends IncomeRankLocalFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The big group comes first and the small group second; getView later hides one group and
    // shows the other on the same row.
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
    // Nulling the holder's fields drops its references to the row's views; a holder used after
    // this would hit null fields.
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
