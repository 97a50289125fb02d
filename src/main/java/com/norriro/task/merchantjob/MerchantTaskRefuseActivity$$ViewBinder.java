/*
 * Binds six views of the refusal screen into MerchantTaskRefuseActivity's package-private fields,
 * and clears them again. bind looks up each id in source through the ButterKnife Finder, which
 * fails with the quoted field description when a required view is missing, then casts the view to
 * the field's declared type. unbind nulls the same six fields so the activity stops holding those
 * views.
 */
package com.norriro.task.merchantjob;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.view.MyExpandableTextView;

public class MerchantTaskRefuseActivity$$ViewBinder<T extends MerchantTaskRefuseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_backspace, "field 'iBackspace'");
        target.iBackspace = finder.castView(view, R.id.activity_backspace, "field 'iBackspace'");
        view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
        target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
        view = finder.findRequiredView(source, R.id.friends_task_complain_btn, "field 'complainBtn'");
        target.complainBtn = finder.castView(view, R.id.friends_task_complain_btn, "field 'complainBtn'");
        // refuseContent is what the activity sets the reason text on, while expandablText is bound
        // on its own so the activity can set its size and color directly.
        view = finder.findRequiredView(source, R.id.expand_text_view, "field 'refuseContent'");
        target.refuseContent = finder.castView(view, R.id.expand_text_view, "field 'refuseContent'");
        view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandablText'");
        target.expandablText = finder.castView(view, R.id.expandable_text, "field 'expandablText'");
        view = finder.findRequiredView(source, R.id.merchant_refuse_phone_btn, "field 'bTakePhone'");
        target.bTakePhone = finder.castView(view, R.id.merchant_refuse_phone_btn, "field 'bTakePhone'");
    }

    @Override
    public void unbind(T target) {
        target.iBackspace = null;
        target.activityTitle = null;
        target.complainBtn = null;
        target.refuseContent = null;
        target.expandablText = null;
        target.bTakePhone = null;
    }
}
