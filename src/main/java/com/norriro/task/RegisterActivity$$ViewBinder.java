/*
 * Binds the views of RegisterActivity's layout to its fields, and clears them again, in the
 * ButterKnife ViewBinder form. bind looks up each id in source, casts the view to the field's type
 * and stores it on the target. unbind sets the same ten fields back to null.
 */
package com.norriro.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field in that error. The three social-login views are stored as plain View, so they skip
   * castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.cellphone_number, "field 'cellPhone'");
    target.cellPhone = (EditText) finder.castView(view, R.id.cellphone_number, "field 'cellPhone'");
    view = finder.findRequiredView(source, R.id.get_sign_code, "field 'getSignCode'");
    target.getSignCode = (TextView) finder.castView(view, R.id.get_sign_code, "field 'getSignCode'");
    view = finder.findRequiredView(source, R.id.code_edittext, "field 'codeEditText'");
    target.codeEditText = (EditText) finder.castView(view, R.id.code_edittext, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.login_token123, "field 'loginTest1'");
    target.loginTest1 = (TextView) finder.castView(view, R.id.login_token123, "field 'loginTest1'");
    view = finder.findRequiredView(source, R.id.login_token123123, "field 'loginTest2'");
    target.loginTest2 = (TextView) finder.castView(view, R.id.login_token123123, "field 'loginTest2'");
    view = finder.findRequiredView(source, R.id.register_scrollview, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.register_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.login_weibo, "field 'loginWeibo'");
    target.loginWeibo = view;
    view = finder.findRequiredView(source, R.id.login_qq, "field 'loginQQ'");
    target.loginQQ = view;
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin'");
    target.loginWeixin = view;
  }

  /**
   * Drops every view reference the bind call set, so the activity no longer holds them. The bound
   * fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.loginBtn = null;
    target.cellPhone = null;
    target.getSignCode = null;
    target.codeEditText = null;
    target.loginTest1 = null;
    target.loginTest2 = null;
    target.scrollView = null;
    target.loginWeibo = null;
    target.loginQQ = null;
    target.loginWeixin = null;
  }
}
