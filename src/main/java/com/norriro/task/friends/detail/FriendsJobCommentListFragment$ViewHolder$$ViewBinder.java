/*
 * Fills the nine view fields of a comment row holder: the same five header views as an apply row,
 * plus the expandable comment text, the reply container, the reply input layout and its edit
 * field. bind looks up each required id in the source and casts it to the field's type, so the row
 * layout has to contain every id, and unbind nulls all nine.
 */
package com.norriro.task.friends.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.view.MyExpandableTextView;

import xyz.berial.textinputlayout.TextInputLayout;

public class FriendsJobCommentListFragment$ViewHolder$$ViewBinder<T extends FriendsJobCommentListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The comment body is cast to the app's own MyExpandableTextView, so the view under this id
    // must be of that type or a subclass.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.expand_text_view, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.replay_container, "field 'replayContainer'");
    target.replayContainer = finder.castView(view, R.id.replay_container, "field 'replayContainer'");
    // The input layout and its edit text are bound separately: the layout carries the character
    // counter, while the edit text holds the reply text.
    view = finder.findRequiredView(source, R.id.publisher_replay, "field 'publisherInputLayout'");
    target.publisherInputLayout = finder.castView(view, R.id.publisher_replay, "field 'publisherInputLayout'");
    view = finder.findRequiredView(source, R.id.publisher_replay_content, "field 'replayContent'");
    target.replayContent = finder.castView(view, R.id.publisher_replay_content, "field 'replayContent'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.publisherIcon = null;
    target.publisherGender = null;
    target.nickname = null;
    target.status = null;
    target.timeTextView = null;
    target.commentContent = null;
    target.replayContainer = null;
    target.publisherInputLayout = null;
    target.replayContent = null;
  }
}
