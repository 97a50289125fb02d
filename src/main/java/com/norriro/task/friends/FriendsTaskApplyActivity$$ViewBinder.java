/*
 * Binds the apply screen's close button, submit button and reply text view into the activity's
 * fields, and clears them again on unbind. bind looks up each view by resource id through the
 * finder and casts it to the field's declared type. unbind nulls the same three fields.
 */
package com.norriro.task.friends;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FriendsTaskApplyActivity$$ViewBinder<T extends FriendsTaskApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error naming the field if the id is not in the layout, so a layout
   * missing any of these ids fails here rather than later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_activity, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close_activity, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_button, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.apply_content, "field 'applyContent'");
    target.applyContent = finder.castView(view, R.id.apply_content, "field 'applyContent'");
  }

  /**
   * Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.submitBtn = null;
    target.applyContent = null;
  }
}
