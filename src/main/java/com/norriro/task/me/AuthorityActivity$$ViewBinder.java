/*
 * Copies views out of an inflated AuthorityActivity layout into the activity's fields, and clears
 * them again, as ButterKnife does for fields marked with @Bind. bind looks up each of the
 * seventeen ids in source through the Finder and casts each one to its field's type. unbind sets
 * the same seventeen fields back to null. bind therefore has to run after the layout exists,
 * because every lookup is required.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

/**
 * The generic bound lets one binder fill any AuthorityActivity subclass, since it only touches
 * fields declared on AuthorityActivity itself.
 */
public class AuthorityActivity$$ViewBinder<T extends AuthorityActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The source holds the views and target receives them; with an activity as both, each lookup
     * searches its content view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent. The quoted field name then points straight at the broken binding.
        view = finder.findRequiredView(source, R.id.edit_name, "field 'eName'");
        // castView turns the lookup into the field's declared type, such as EditText here. A
        // layout that uses another widget class under this id fails at this step.
        target.eName = finder.castView(view, R.id.edit_name, "field 'eName'");
        view = finder.findRequiredView(source, R.id.radio_male, "field 'rMale'");
        target.rMale = finder.castView(view, R.id.radio_male, "field 'rMale'");
        view = finder.findRequiredView(source, R.id.radio_female, "field 'rFemale'");
        target.rFemale = finder.castView(view, R.id.radio_female, "field 'rFemale'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'ePhone'");
        target.ePhone = finder.castView(view, R.id.edit_phone, "field 'ePhone'");
        view = finder.findRequiredView(source, R.id.edit_id_card, "field 'eIdCard'");
        target.eIdCard = finder.castView(view, R.id.edit_id_card, "field 'eIdCard'");
        view = finder.findRequiredView(source, R.id.remind_wrapper_1, "field 'reminder1'");
        target.reminder1 = finder.castView(view, R.id.remind_wrapper_1, "field 'reminder1'");
        view = finder.findRequiredView(source, R.id.image_1, "field 'image_1'");
        target.image_1 = finder.castView(view, R.id.image_1, "field 'image_1'");
        view = finder.findRequiredView(source, R.id.remind_wrapper_2, "field 'reminder2'");
        target.reminder2 = finder.castView(view, R.id.remind_wrapper_2, "field 'reminder2'");
        view = finder.findRequiredView(source, R.id.image_2, "field 'image_2'");
        target.image_2 = finder.castView(view, R.id.image_2, "field 'image_2'");
        view = finder.findRequiredView(source, R.id.remind_wrapper_3, "field 'reminder3'");
        target.reminder3 = finder.castView(view, R.id.remind_wrapper_3, "field 'reminder3'");
        view = finder.findRequiredView(source, R.id.image_3, "field 'image_3'");
        target.image_3 = finder.castView(view, R.id.image_3, "field 'image_3'");
        view = finder.findRequiredView(source, R.id.image_1_title, "field 'image_1_title'");
        target.image_1_title = finder.castView(view, R.id.image_1_title, "field 'image_1_title'");
        view = finder.findRequiredView(source, R.id.image_2_title, "field 'image_2_title'");
        target.image_2_title = finder.castView(view, R.id.image_2_title, "field 'image_2_title'");
        view = finder.findRequiredView(source, R.id.image_3_title, "field 'image_3_title'");
        target.image_3_title = finder.castView(view, R.id.image_3_title, "field 'image_3_title'");
        // The wrappers are the tap targets of the three photo slots; the activity attaches its
        // click listeners to them.
        view = finder.findRequiredView(source, R.id.id_cart_wrapper_1, "field 'wrapper1'");
        target.wrapper1 = finder.castView(view, R.id.id_cart_wrapper_1, "field 'wrapper1'");
        view = finder.findRequiredView(source, R.id.id_cart_wrapper_2, "field 'wrapper2'");
        target.wrapper2 = finder.castView(view, R.id.id_cart_wrapper_2, "field 'wrapper2'");
        view = finder.findRequiredView(source, R.id.id_cart_wrapper_3, "field 'wrapper3'");
        target.wrapper3 = finder.castView(view, R.id.id_cart_wrapper_3, "field 'wrapper3'");
    }

    /**
     * Dropping every reference lets the views be collected while the activity object lives on. No
     * field may be used after this call until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.eName = null;
        target.rMale = null;
        target.rFemale = null;
        target.ePhone = null;
        target.eIdCard = null;
        target.reminder1 = null;
        target.image_1 = null;
        target.reminder2 = null;
        target.image_2 = null;
        target.reminder3 = null;
        target.image_3 = null;
        target.image_1_title = null;
        target.image_2_title = null;
        target.image_3_title = null;
        target.wrapper1 = null;
        target.wrapper2 = null;
        target.wrapper3 = null;
    }
}
