/*
 * Binds ten views of PublishPayActivity into the activity's package-private fields: the confirm
 * and back controls, the amount text, the payment radio group with its three radio buttons, and
 * the three wrapper rows. Each lookup goes through the ButterKnife Finder, which fails with the
 * quoted field description when the view is absent from source, and castView converts the view to
 * the field's declared type. unbind sets every one of those fields back to null so the activity
 * stops referencing the view tree.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class PublishPayActivity$$ViewBinder<T extends PublishPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.btn_confirm, "field 'confirmBtn'");
        view = finder.findRequiredView(source, R.id.btn_backspace, "field 'bBackspace'");
        target.bBackspace = finder.castView(view, R.id.btn_backspace, "field 'bBackspace'");
        // edit_take_cash is bound to a plain TextView field; the activity only writes the
        // formatted amount into it.
        view = finder.findRequiredView(source, R.id.edit_take_cash, "field 'tCash'");
        target.tCash = finder.castView(view, R.id.edit_take_cash, "field 'tCash'");
        // The group and its buttons are bound separately because the activity reads the checked
        // position from the group, while the wrapper rows check individual buttons.
        view = finder.findRequiredView(source, R.id.radio_group_payment, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group_payment, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.radio_balance_pay, "field 'rBalance'");
        target.rBalance = finder.castView(view, R.id.radio_balance_pay, "field 'rBalance'");
        view = finder.findRequiredView(source, R.id.radio_ali_pay, "field 'rAli'");
        target.rAli = finder.castView(view, R.id.radio_ali_pay, "field 'rAli'");
        view = finder.findRequiredView(source, R.id.radio_wechat_pay, "field 'rWechat'");
        target.rWechat = finder.castView(view, R.id.radio_wechat_pay, "field 'rWechat'");
        view = finder.findRequiredView(source, R.id.wrapper_balance_pay, "field 'balanceWrapper'");
        target.balanceWrapper = finder.castView(view, R.id.wrapper_balance_pay, "field 'balanceWrapper'");
        view = finder.findRequiredView(source, R.id.wrapper_ali_pay, "field 'aliWrapper'");
        target.aliWrapper = finder.castView(view, R.id.wrapper_ali_pay, "field 'aliWrapper'");
        view = finder.findRequiredView(source, R.id.wrapper_wechat_pay, "field 'wechatWrapper'");
        target.wechatWrapper = finder.castView(view, R.id.wrapper_wechat_pay, "field 'wechatWrapper'");
    }

    @Override
    public void unbind(T target) {
        target.confirmBtn = null;
        target.bBackspace = null;
        target.tCash = null;
        target.radioGroup = null;
        target.rBalance = null;
        target.rAli = null;
        target.rWechat = null;
        target.balanceWrapper = null;
        target.aliWrapper = null;
        target.wechatWrapper = null;
    }
}
