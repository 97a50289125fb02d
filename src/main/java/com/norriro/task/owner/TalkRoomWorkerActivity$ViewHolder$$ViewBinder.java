/*
 * Binds the eight views of one chat row to a ViewHolder and releases them. bind looks up each id
 * in the row view passed as source, casts it to the holder field's type and stores it. unbind
 * nulls the same eight fields. The other and self fields form mirrored sets of text, portrait,
 * wrapper and image, one set per side of the conversation.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;

public class TalkRoomWorkerActivity$ViewHolder$$ViewBinder<T extends TalkRoomWorkerActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present in the inflated row layout. If the layout lacks one, bind fails at
   * that field's findRequiredView, and the quoted text identifies the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_other, "field 'tOther'");
    target.tOther = finder.castView(view, R.id.text_other, "field 'tOther'");
    view = finder.findRequiredView(source, R.id.text_self, "field 'tSelf'");
    target.tSelf = finder.castView(view, R.id.text_self, "field 'tSelf'");
    view = finder.findRequiredView(source, R.id.image_other_portrait, "field 'iOther'");
    target.iOther = finder.castView(view, R.id.image_other_portrait, "field 'iOther'");
    view = finder.findRequiredView(source, R.id.image_self_portrait, "field 'iSelf'");
    target.iSelf = finder.castView(view, R.id.image_self_portrait, "field 'iSelf'");
    view = finder.findRequiredView(source, R.id.other_wrapper, "field 'otherWrapper'");
    target.otherWrapper = finder.castView(view, R.id.other_wrapper, "field 'otherWrapper'");
    view = finder.findRequiredView(source, R.id.self_wrapper, "field 'selfWrapper'");
    target.selfWrapper = finder.castView(view, R.id.self_wrapper, "field 'selfWrapper'");
    view = finder.findRequiredView(source, R.id.image_other, "field 'imageOther'");
    target.imageOther = finder.castView(view, R.id.image_other, "field 'imageOther'");
    view = finder.findRequiredView(source, R.id.image_self, "field 'imageSelf'");
    target.imageSelf = finder.castView(view, R.id.image_self, "field 'imageSelf'");
  }

  /**
   * Mirrors bind field for field, so the holder keeps no reference to any row view.
   */
  @Override public void unbind(T target) {
    target.tOther = null;
    target.tSelf = null;
    target.iOther = null;
    target.iSelf = null;
    target.otherWrapper = null;
    target.selfWrapper = null;
    target.imageOther = null;
    target.imageSelf = null;
  }
}
