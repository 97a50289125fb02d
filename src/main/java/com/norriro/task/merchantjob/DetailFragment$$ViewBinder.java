/*
 * Binds each view field of DetailFragment to the view with the matching id inside `source` and
 * later releases those fields. `bind` resolves the views one by one, in the same order as the
 * fields are declared, with `findRequiredView`. It casts each view to the field's declared type
 * with `castView`. `unbind` sets the same sixteen fields back to null. The fields can only be used
 * between a `bind` call and the next `unbind`.
 */
package com.norriro.task.merchantjob;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.view.MyExpandableTextView;
import com.norriro.task.view.ScrollableImageView;

/**
 * ButterKnife looks this binder up for DetailFragment when `ButterKnife.bind(fragment, view)` is
 * called, and the type parameter ties `bind` and `unbind` to that fragment's fields.
 */
public class DetailFragment$$ViewBinder<T extends com.norriro.task.merchantjob.DetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id is only used to build the error message that
   * ButterKnife raises when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each `findRequiredView` call fails at once if the id is not in the inflated layout, so one
    // missing id aborts the whole bind and leaves the fields after it unset.
    view = finder.findRequiredView(source, R.id.task_item_icon, "field 'taskIcon'");
    target.taskIcon = finder.castView(view, R.id.task_item_icon, "field 'taskIcon'");
    view = finder.findRequiredView(source, R.id.job_price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.job_price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.task_publisher_icon, "field 'publisherIcon'");
    target.publisherIcon = finder.castView(view, R.id.task_publisher_icon, "field 'publisherIcon'");
    view = finder.findRequiredView(source, R.id.task_detail_title, "field 'taskDetailTitle'");
    target.taskDetailTitle = finder.castView(view, R.id.task_detail_title, "field 'taskDetailTitle'");
    view = finder.findRequiredView(source, R.id.task_subtitle, "field 'taskSubTitle'");
    target.taskSubTitle = finder.castView(view, R.id.task_subtitle, "field 'taskSubTitle'");
    view = finder.findRequiredView(source, R.id.store_num_content, "field 'storeNumber'");
    target.storeNumber = finder.castView(view, R.id.store_num_content, "field 'storeNumber'");
    view = finder.findRequiredView(source, R.id.end_time_content, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time_content, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.status_title_content, "field 'statusTitle'");
    target.statusTitle = finder.castView(view, R.id.status_title_content, "field 'statusTitle'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'taskDesc'");
    target.taskDesc = finder.castView(view, R.id.expand_text_view, "field 'taskDesc'");
    view = finder.findRequiredView(source, R.id.task_step_content, "field 'taskStep'");
    target.taskStep = finder.castView(view, R.id.task_step_content, "field 'taskStep'");
    view = finder.findRequiredView(source, R.id.view_left_desc_3, "field 'headerAttachment'");
    // No cast is needed here because `headerAttachment` is declared as a plain View, so any view
    // type found under this id is accepted.
    target.headerAttachment = view;
    view = finder.findRequiredView(source, R.id.task_attachment, "field 'taskAttachment'");
    target.taskAttachment = finder.castView(view, R.id.task_attachment, "field 'taskAttachment'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
    target.expandCollapse = finder.castView(view, R.id.expand_collapse, "field 'expandCollapse'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.submit_container, "field 'submitContainer'");
    target.submitContainer = finder.castView(view, R.id.submit_container, "field 'submitContainer'");
    view = finder.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.infoContainer = finder.castView(view, R.id.info_container, "field 'infoContainer'");
  }

  /**
   * Clearing each reference lets the destroyed view tree be collected while the fragment object
   * lives on; any access to these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.taskIcon = null;
    target.priceText = null;
    target.publisherIcon = null;
    target.taskDetailTitle = null;
    target.taskSubTitle = null;
    target.storeNumber = null;
    target.endTime = null;
    target.statusTitle = null;
    target.taskDesc = null;
    target.taskStep = null;
    target.headerAttachment = null;
    target.taskAttachment = null;
    target.expandCollapse = null;
    target.submitButton = null;
    target.submitContainer = null;
    target.infoContainer = null;
  }
}
