/*
 * Binds the eight view fields of TravelingAdapter.ViewHolder from a row layout, and clears them
 * again. ButterKnife.bind on a holder reaches bind here. Each field is looked up by its resource
 * id in the source view and cast to the field's declared type, and unbind sets the same eight
 * fields back to null.
 */
package com.norriro.task.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.view.ScrollableImageView;

public class TravelingAdapter$ViewHolder$$ViewBinder<T extends TravelingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls must use the same id. findRequiredView locates the view under source, and
     * castView converts it to the target field's type. The quoted field name labels the error
     * raised when a view is absent or of the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.task_item_root, "field 'llRootView'");
        target.llRootView = finder.castView(view, R.id.task_item_root, "field 'llRootView'");
        view = finder.findRequiredView(source, R.id.task_item_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.task_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.task_item_subtitle, "field 'subTitle'");
        target.subTitle = finder.castView(view, R.id.task_item_subtitle, "field 'subTitle'");
        view = finder.findRequiredView(source, R.id.task_item_count_info, "field 'countInfo'");
        target.countInfo = finder.castView(view, R.id.task_item_count_info, "field 'countInfo'");
        view = finder.findRequiredView(source, R.id.task_item_time_info, "field 'timeInfo'");
        target.timeInfo = finder.castView(view, R.id.task_item_time_info, "field 'timeInfo'");
        view = finder.findRequiredView(source, R.id.scroll_icon_view, "field 'imageViews'");
        target.imageViews = finder.castView(view, R.id.scroll_icon_view, "field 'imageViews'");
        view = finder.findRequiredView(source, R.id.task_publisher_icon, "field 'publisherIcon'");
        target.publisherIcon = finder.castView(view, R.id.task_publisher_icon, "field 'publisherIcon'");
        view = finder.findRequiredView(source, R.id.job_price_text, "field 'priceTextView'");
        target.priceTextView = finder.castView(view, R.id.job_price_text, "field 'priceTextView'");
    }

    /**
     * Drops every view reference that bind set, so the holder no longer keeps the row's views
     * reachable.
     */
    @Override public void unbind(T target) {
        target.llRootView = null;
        target.tvTitle = null;
        target.subTitle = null;
        target.countInfo = null;
        target.timeInfo = null;
        target.imageViews = null;
        target.publisherIcon = null;
        target.priceTextView = null;
    }
}
