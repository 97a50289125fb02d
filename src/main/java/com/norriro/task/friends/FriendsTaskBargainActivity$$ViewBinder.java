/*
 * Binds the bargain screen's close button, submit button, price input and prompt title into the
 * activity's fields, and clears them on unbind. Each view is found by resource id and cast to its
 * field type. A missing id makes bind fail and name the field.
 */
package com.norriro.task.friends;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FriendsTaskBargainActivity$$ViewBinder<T extends FriendsTaskBargainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_activity, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close_activity, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_button, "field 'submitBtn'");
    // price_expect is the input that getPrice later parses, so it must resolve to a TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.price_expect, "field 'expectPrice'");
    target.expectPrice = finder.castView(view, R.id.price_expect, "field 'expectPrice'");
    view = finder.findRequiredView(source, R.id.title_expect_price, "field 'expectTitle'");
    target.expectTitle = finder.castView(view, R.id.title_expect_price, "field 'expectTitle'");
  }

  /**
   * Mirrors bind by nulling all four fields, releasing the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.submitBtn = null;
    target.expectPrice = null;
    target.expectTitle = null;
  }
}
