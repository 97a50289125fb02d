/*
 * Binds a grid item's wrapper, add icon and image views into a PublishTaskActivity.ViewHolder by
 * id, and sets them to null on unbind; the holder's constructor calls ButterKnife.bind, which runs
 * this for each inflated item.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class PublishTaskActivity$ViewHolder$$ViewBinder<T extends PublishTaskActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id in the item layout fails here, and the error names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_wrapper, "field 'wrapper'");
    target.wrapper = finder.castView(view, R.id.image_wrapper, "field 'wrapper'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'iAdd'");
    target.iAdd = finder.castView(view, R.id.image_add, "field 'iAdd'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.wrapper = null;
    target.iAdd = null;
    target.imageView = null;
  }
}
