/*
 * Binds the three view fields of one ActivateActivity photo-tile holder from the tile's view, and
 * clears them on unbind: the clickable wrapper, the add icon and the image. Each lookup is
 * required, so a tile layout missing any of these ids fails at binding time rather than leaving a
 * null field.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class ActivateActivity$ViewHolder$$ViewBinder<T extends com.norriro.task.me.ActivateActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_wrapper, "field 'wrapper'");
    target.wrapper = (RelativeLayout) finder.castView(view, R.id.image_wrapper, "field 'wrapper'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'iAdd'");
    target.iAdd = (ImageView) finder.castView(view, R.id.image_add, "field 'iAdd'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.wrapper = null;
    target.iAdd = null;
    target.imageView = null;
  }
}
