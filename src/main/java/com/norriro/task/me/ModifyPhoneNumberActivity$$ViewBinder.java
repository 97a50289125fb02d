/*
 * Fills the five view fields of ModifyPhoneNumberActivity from ids in its layout and clears them
 * again. bind looks up each id through ButterKnife's Finder and casts the view to the field's
 * type; unbind sets the same fields back to null.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class ModifyPhoneNumberActivity$$ViewBinder<T extends ModifyPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if an id is missing, so every one of
   * the five views must exist in the layout passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.confirm_btn, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cellphone_number, "field 'cellPhone'");
    target.cellPhone = finder.castView(view, R.id.cellphone_number, "field 'cellPhone'");
    view = finder.findRequiredView(source, R.id.get_sign_code, "field 'getSignCode'");
    target.getSignCode = finder.castView(view, R.id.get_sign_code, "field 'getSignCode'");
    view = finder.findRequiredView(source, R.id.code_edittext, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.code_edittext, "field 'codeEditText'");
  }

  /**
   * After unbind the target must not touch these five fields, because each one is null.
   */
  @Override public void unbind(T target) {
    target.btnConfirm = null;
    target.title = null;
    target.cellPhone = null;
    target.getSignCode = null;
    target.codeEditText = null;
  }
}
