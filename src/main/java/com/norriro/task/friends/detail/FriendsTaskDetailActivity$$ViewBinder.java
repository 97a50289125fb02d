/*
 * Copies view references from the inflated detail layout into the fields of
 * FriendsTaskDetailActivity, and clears them again. bind looks up each view by its resource id in
 * source, then casts it to the field's declared type through the finder; unbind sets the same
 * fields back to null. The activity must inflate its layout before binding, which it does by
 * calling setContentView ahead of ButterKnife.bind; otherwise the required-view lookups fail. Each
 * field bound here is also nulled in unbind, so a new field has to be added to both methods.
 */
package com.norriro.task.friends.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.taskcenter.PagerSlidingTabStrip;
import com.norriro.task.view.ImagesCoverFlowWithIndicateView;
import com.norriro.task.view.MyExpandableTextView;

/**
 * The bound T extends the activity, so subclasses can share this binder. The fields can be
 * assigned directly because they have no access modifier and this class is in the activity's
 * package.
 */
public class FriendsTaskDetailActivity$$ViewBinder<T extends FriendsTaskDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it only carries the found view into the cast
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.activity_backspace, "field 'iBackspace'");
        target.iBackspace = finder.castView(view, R.id.activity_backspace, "field 'iBackspace'");
        view = finder.findRequiredView(source, R.id.activity_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.activity_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.friends_task_detail_pager_tabstrip, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.friends_task_detail_pager_tabstrip, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.friends_task_detail_pager_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.friends_task_detail_pager_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.friends_task_apply_btn, "field 'applyBtn'");
        target.applyBtn = finder.castView(view, R.id.friends_task_apply_btn, "field 'applyBtn'");
        view = finder.findRequiredView(source, R.id.friends_task_bargain_btn, "field 'bargainBtn'");
        target.bargainBtn = finder.castView(view, R.id.friends_task_bargain_btn, "field 'bargainBtn'");
        view = finder.findRequiredView(source, R.id.friends_task_publisher_icon, "field 'publisherIcon'");
        target.publisherIcon = finder.castView(view, R.id.friends_task_publisher_icon, "field 'publisherIcon'");
        view = finder.findRequiredView(source, R.id.friends_task_detail_publisher_gender, "field 'publisherGender'");
        target.publisherGender = finder.castView(view, R.id.friends_task_detail_publisher_gender, "field 'publisherGender'");
        view = finder.findRequiredView(source, R.id.friends_task_Publisher_name, "field 'publisherName'");
        target.publisherName = finder.castView(view, R.id.friends_task_Publisher_name, "field 'publisherName'");
        view = finder.findRequiredView(source, R.id.friends_task_name_content, "field 'taskName'");
        target.taskName = finder.castView(view, R.id.friends_task_name_content, "field 'taskName'");
        view = finder.findRequiredView(source, R.id.friends_task_end_time_content, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.friends_task_end_time_content, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.friends_task_commission_content, "field 'commissionTextView'");
        target.commissionTextView = finder.castView(view, R.id.friends_task_commission_content, "field 'commissionTextView'");
        view = finder.findRequiredView(source, R.id.friends_task_count_content, "field 'countTextView'");
        target.countTextView = finder.castView(view, R.id.friends_task_count_content, "field 'countTextView'");
        view = finder.findRequiredView(source, R.id.expand_text_view, "field 'stepsText'");
        target.stepsText = finder.castView(view, R.id.expand_text_view, "field 'stepsText'");
        // Three header layouts are bound here. The activity later shows one of them and hides the
        // other two according to its page type.
        view = finder.findRequiredView(source, R.id.applyed_task_header, "field 'applyedTaskHeader'");
        target.applyedTaskHeader = finder.castView(view, R.id.applyed_task_header, "field 'applyedTaskHeader'");
        view = finder.findRequiredView(source, R.id.unapply_task_header, "field 'unapplyedTaskHeader'");
        target.unapplyedTaskHeader = finder.castView(view, R.id.unapply_task_header, "field 'unapplyedTaskHeader'");
        view = finder.findRequiredView(source, R.id.publisher_task_header, "field 'publisherTaskHeader'");
        target.publisherTaskHeader = finder.castView(view, R.id.publisher_task_header, "field 'publisherTaskHeader'");
        // The cast target here is a custom view class, so the layout element with this id must be
        // of that class or a subclass of it.
        view = finder.findRequiredView(source, R.id.images_coverflow, "field 'imagesCoverFlow'");
        target.imagesCoverFlow = finder.castView(view, R.id.images_coverflow, "field 'imagesCoverFlow'");
        view = finder.findRequiredView(source, R.id.text_status, "field 'headerStatusTextView'");
        target.headerStatusTextView = finder.castView(view, R.id.text_status, "field 'headerStatusTextView'");
        view = finder.findRequiredView(source, R.id.employer_image_portrait, "field 'employerImagePortrait'");
        target.employerImagePortrait = finder.castView(view, R.id.employer_image_portrait, "field 'employerImagePortrait'");
        view = finder.findRequiredView(source, R.id.employer_image_gender, "field 'employerImageGender'");
        target.employerImageGender = finder.castView(view, R.id.employer_image_gender, "field 'employerImageGender'");
        // The description string repeats the field name exactly, underscore included, so a failure
        // message names the right field.
        view = finder.findRequiredView(source, R.id.text_worker_name, "field 'text_worker_name'");
        target.text_worker_name = finder.castView(view, R.id.text_worker_name, "field 'text_worker_name'");
        view = finder.findRequiredView(source, R.id.header_publisher_view_chat, "field 'publisherChat'");
        target.publisherChat = finder.castView(view, R.id.header_publisher_view_chat, "field 'publisherChat'");
        // The id header_applyed_view_detail is bound to the field viewChat. The activity attaches
        // its worker talk-room click handler to this button.
        view = finder.findRequiredView(source, R.id.header_applyed_view_detail, "field 'viewChat'");
        target.viewChat = finder.castView(view, R.id.header_applyed_view_detail, "field 'viewChat'");

    }

    /**
     * Drops every reference assigned in bind so the views can be released with the activity. No
     * view itself is changed, only the fields; calling this before bind just writes nulls.
     */
    @Override
    public void unbind(T target) {
        target.iBackspace = null;
        target.titleView = null;
        target.mTabStrip = null;
        target.mViewPager = null;
        target.applyBtn = null;
        target.bargainBtn = null;
        target.publisherIcon = null;
        target.publisherGender = null;
        target.publisherName = null;
        target.taskName = null;
        target.endTime = null;
        target.commissionTextView = null;
        target.countTextView = null;
        target.stepsText = null;
        target.applyedTaskHeader = null;
        target.unapplyedTaskHeader = null;
        target.publisherTaskHeader = null;
        target.imagesCoverFlow = null;
        target.headerStatusTextView = null;
        target.employerImagePortrait = null;
        target.employerImageGender = null;
        target.text_worker_name = null;
        target.publisherChat = null;
        target.viewChat= null;
    }
}
