/*
 * Binds the activity's twelve view fields by id and clears them again. bind looks up each view in
 * source through the finder, casts it to the field's declared type and stores it on the target.
 * unbind sets the same twelve fields to null, so the target no longer holds the views. bind must
 * run before any code reads these fields; after unbind all of them are null.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;

/**
 * Generic over the activity type, so it also serves subclasses. The target's bound fields are
 * package-private, which is why this binder sits in the same package.
 */
public class TalkRoomWorkerActivity$$ViewBinder<T extends TalkRoomWorkerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a find-then-cast pair. findRequiredView needs the id to exist in source, and
   * the quoted text names the field in the finder's error. castView needs the view to match the
   * field type; for example, R.id.talk_wrapper must be a RelativeLayout to fill tallWrapper.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_subtitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.activity_subtitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'iPortrait'");
    target.iPortrait = finder.castView(view, R.id.image_portrait, "field 'iPortrait'");
    view = finder.findRequiredView(source, R.id.image_gender, "field 'iGender'");
    target.iGender = finder.castView(view, R.id.image_gender, "field 'iGender'");
    view = finder.findRequiredView(source, R.id.text_worker_name, "field 'tWorkerName'");
    target.tWorkerName = finder.castView(view, R.id.text_worker_name, "field 'tWorkerName'");
    view = finder.findRequiredView(source, R.id.text_status, "field 'tStatus'");
    target.tStatus = finder.castView(view, R.id.text_status, "field 'tStatus'");
    view = finder.findRequiredView(source, R.id.detail_wrapper, "field 'detailWrapper'");
    target.detailWrapper = finder.castView(view, R.id.detail_wrapper, "field 'detailWrapper'");
    view = finder.findRequiredView(source, R.id.talk_wrapper, "field 'tallWrapper'");
    target.tallWrapper = finder.castView(view, R.id.talk_wrapper, "field 'tallWrapper'");
    view = finder.findRequiredView(source, R.id.image_emotion, "field 'iEmotion'");
    target.iEmotion = finder.castView(view, R.id.image_emotion, "field 'iEmotion'");
    view = finder.findRequiredView(source, R.id.image_send, "field 'iSend'");
    target.iSend = finder.castView(view, R.id.image_send, "field 'iSend'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'eInput'");
    target.eInput = finder.castView(view, R.id.edit_input, "field 'eInput'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.face_container, "field 'faceContainer'");
    target.faceContainer = finder.castView(view, R.id.face_container, "field 'faceContainer'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. A field added to bind needs a
   * matching null assignment here, or the target keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.subTitle = null;
    target.iPortrait = null;
    target.iGender = null;
    target.tWorkerName = null;
    target.tStatus = null;
    target.detailWrapper = null;
    target.tallWrapper = null;
    target.iEmotion = null;
    target.iSend = null;
    target.eInput = null;
    target.listView = null;
    target.faceContainer = null;
  }
}
