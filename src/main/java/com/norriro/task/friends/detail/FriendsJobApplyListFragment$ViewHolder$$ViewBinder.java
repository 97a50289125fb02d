/*
 * Fills the five view fields of an apply-list row holder from an inflated row: bind looks up each
 * required id in the source view and casts it to the field's type, and unbind nulls the same five
 * fields. A required lookup that finds no view for its id fails during bind with a message naming
 * the field, so the row layout must contain every one of these ids.
 */
package com.norriro.task.friends.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;

public class FriendsJobApplyListFragment$ViewHolder$$ViewBinder<T extends FriendsJobApplyListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only labels the field in that failure message.
    view = finder.findRequiredView(source, R.id.friends_task_publisher_icon, "field 'publisherIcon'");
    target.publisherIcon = finder.castView(view, R.id.friends_task_publisher_icon, "field 'publisherIcon'");
    view = finder.findRequiredView(source, R.id.friends_task_detail_publisher_gender, "field 'publisherGender'");
    target.publisherGender = finder.castView(view, R.id.friends_task_detail_publisher_gender, "field 'publisherGender'");
    view = finder.findRequiredView(source, R.id.item_job_apply_nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.item_job_apply_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.item_job_apply_status, "field 'status'");
    target.status = finder.castView(view, R.id.item_job_apply_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.item_job_apply_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.item_job_apply_time, "field 'timeTextView'");
  }

  @Override public void unbind(T target) {
    target.publisherIcon = null;
    target.publisherGender = null;
    target.nickname = null;
    target.status = null;
    target.timeTextView = null;
  }
}
