/*
 * Copies the twelve view references of the profile screen from the inflated layout into the
 * activity's fields, and clears them again. bind looks up each id through the ButterKnife finder,
 * which casts the view to the field's declared type. unbind nulls the same fields so they no
 * longer hold the views. bind must run before any of these fields is read.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;

/**
 * The type parameter lets one binder fill the package-visible fields of the activity or of any
 * subclass of it.
 */
public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that holds the view hierarchy; the activity binds itself, so here it is
   * the activity. Each pair of lines is a lookup followed by a cast, and the quoted string names
   * the field in the error ButterKnife raises when a required id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_portrait, "field 'imgPortrait'");
    target.imgPortrait = finder.castView(view, R.id.image_portrait, "field 'imgPortrait'");
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'eNickname'");
    target.eNickname = finder.castView(view, R.id.edit_nickname, "field 'eNickname'");
    view = finder.findRequiredView(source, R.id.radio_gender_group, "field 'rGender'");
    target.rGender = finder.castView(view, R.id.radio_gender_group, "field 'rGender'");
    view = finder.findRequiredView(source, R.id.radio_male, "field 'rMale'");
    target.rMale = finder.castView(view, R.id.radio_male, "field 'rMale'");
    view = finder.findRequiredView(source, R.id.radio_female, "field 'rFemale'");
    target.rFemale = finder.castView(view, R.id.radio_female, "field 'rFemale'");
    view = finder.findRequiredView(source, R.id.text_role_1, "field 'tRole1'");
    target.tRole1 = finder.castView(view, R.id.text_role_1, "field 'tRole1'");
    view = finder.findRequiredView(source, R.id.text_role_2, "field 'tRole2'");
    target.tRole2 = finder.castView(view, R.id.text_role_2, "field 'tRole2'");
    view = finder.findRequiredView(source, R.id.text_role_3, "field 'tRole3'");
    target.tRole3 = finder.castView(view, R.id.text_role_3, "field 'tRole3'");
    view = finder.findRequiredView(source, R.id.text_edit_role, "field 'tEditRole'");
    target.tEditRole = finder.castView(view, R.id.text_edit_role, "field 'tEditRole'");
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'tBirthday'");
    target.tBirthday = finder.castView(view, R.id.text_birthday, "field 'tBirthday'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'ePhone'");
    target.ePhone = finder.castView(view, R.id.edit_phone, "field 'ePhone'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'eEmail'");
    target.eEmail = finder.castView(view, R.id.edit_email, "field 'eEmail'");
  }

  /**
   * Nulls every field that bind set, in the same order; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.imgPortrait = null;
    target.eNickname = null;
    target.rGender = null;
    target.rMale = null;
    target.rFemale = null;
    target.tRole1 = null;
    target.tRole2 = null;
    target.tRole3 = null;
    target.tEditRole = null;
    target.tBirthday = null;
    target.ePhone = null;
    target.eEmail = null;
  }
}
