/*
 * Connects a chat screen's Java fields to the views of its inflated layout, and lets them go
 * again. bind looks up each view id in the source, casts it to the field's type and stores it on
 * the target. unbind clears those same fields.
 */
package com.norriro.task.owner;

import android.view.View;

import butterknife.ButterKnife;

import com.norriro.task.R;

/**
 * The type parameter lets this binder serve the chat screen or any subclass of it, so each field
 * assignment is checked at compile time.
 */
public class TalkRoomPublisherActivity$$ViewBinder<T extends com.norriro.task.owner.TalkRoomPublisherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted description names
    // the field in that error, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'iPortrait'");
    // castView converts the found view to the type of the receiving field. Because it uses the
    // same description, a view of the wrong class is reported against the field it was meant for.
    target.iPortrait = finder.castView(view, R.id.image_portrait, "field 'iPortrait'");
    view = finder.findRequiredView(source, R.id.image_gender, "field 'iGender'");
    target.iGender = finder.castView(view, R.id.image_gender, "field 'iGender'");
    view = finder.findRequiredView(source, R.id.text_worker_name, "field 'tWorkerName'");
    target.tWorkerName = finder.castView(view, R.id.text_worker_name, "field 'tWorkerName'");
    view = finder.findRequiredView(source, R.id.text_status, "field 'tStatus'");
    target.tStatus = finder.castView(view, R.id.text_status, "field 'tStatus'");
    view = finder.findRequiredView(source, R.id.radio_uncomplete, "field 'rUncomplete'");
    target.rUncomplete = finder.castView(view, R.id.radio_uncomplete, "field 'rUncomplete'");
    view = finder.findRequiredView(source, R.id.radio_complete, "field 'rComplete'");
    target.rComplete = finder.castView(view, R.id.radio_complete, "field 'rComplete'");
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
   * Sets every field filled by bind back to null. The target then holds no references to views, so
   * a view hierarchy it no longer shows can be released.
   */
  @Override
  public void unbind(T target) {
    target.iPortrait = null;
    target.iGender = null;
    target.tWorkerName = null;
    target.tStatus = null;
    target.rUncomplete = null;
    target.rComplete = null;
    target.iEmotion = null;
    target.iSend = null;
    target.eInput = null;
    target.listView = null;
    target.faceContainer = null;
  }
}
