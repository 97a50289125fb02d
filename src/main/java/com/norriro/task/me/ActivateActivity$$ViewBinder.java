/*
 * Attaches the ActivateActivity widget fields to the views in a given source and later detaches
 * them. bind runs a lookup-then-cast pair for each of seventeen fields: finder.findRequiredView
 * fetches the view by resource id, and finder.castView converts it to the field's declared widget
 * type. The quoted field description in every call is the text ButterKnife puts in its error when
 * a view is absent or of another type. unbind sets the same seventeen fields back to null, so the
 * two methods must stay in step whenever a bound field is added or removed.
 */
package com.norriro.task.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class ActivateActivity$$ViewBinder<T extends com.norriro.task.me.ActivateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The reused view variable holds only the latest lookup; the cast result is what gets stored.
   * Every lookup is required, so a layout lacking any one of these ids makes binding fail instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.example, "field 'tExample'");
    target.tExample = (TextView) finder.castView(view, R.id.example, "field 'tExample'");
    view = finder.findRequiredView(source, R.id.btn_introduce, "field 'bIntroduce'");
    target.bIntroduce = (Button) finder.castView(view, R.id.btn_introduce, "field 'bIntroduce'");
    view = finder.findRequiredView(source, R.id.edit_introduce, "field 'eIntroduce'");
    target.eIntroduce = (EditText) finder.castView(view, R.id.edit_introduce, "field 'eIntroduce'");
    view = finder.findRequiredView(source, R.id.introduce_wrapper, "field 'introduceWrapper'");
    target.introduceWrapper = (LinearLayout) finder.castView(view, R.id.introduce_wrapper, "field 'introduceWrapper'");
    view = finder.findRequiredView(source, R.id.text_remain_introduce, "field 'tRemainIntroduce'");
    target.tRemainIntroduce = (TextView) finder.castView(view, R.id.text_remain_introduce, "field 'tRemainIntroduce'");
    // The experience group uses the ids btn_btn_experience, edit_btn_experience and
    // text_remain_btn_experience, so renaming them in the layout means changing both arguments in
    // each pair here.
    view = finder.findRequiredView(source, R.id.btn_btn_experience, "field 'bExperience'");
    target.bExperience = (Button) finder.castView(view, R.id.btn_btn_experience, "field 'bExperience'");
    view = finder.findRequiredView(source, R.id.edit_btn_experience, "field 'eExperience'");
    target.eExperience = (EditText) finder.castView(view, R.id.edit_btn_experience, "field 'eExperience'");
    view = finder.findRequiredView(source, R.id.experience_wrapper, "field 'experienceWrapper'");
    target.experienceWrapper = (LinearLayout) finder.castView(view, R.id.experience_wrapper, "field 'experienceWrapper'");
    view = finder.findRequiredView(source, R.id.text_remain_btn_experience, "field 'tRemainExperience'");
    target.tRemainExperience = (TextView) finder.castView(view, R.id.text_remain_btn_experience, "field 'tRemainExperience'");
    view = finder.findRequiredView(source, R.id.btn_advantage, "field 'bAdvantage'");
    target.bAdvantage = (Button) finder.castView(view, R.id.btn_advantage, "field 'bAdvantage'");
    view = finder.findRequiredView(source, R.id.edit_advantage, "field 'eAdvantage'");
    target.eAdvantage = (EditText) finder.castView(view, R.id.edit_advantage, "field 'eAdvantage'");
    view = finder.findRequiredView(source, R.id.advantage_wrapper, "field 'advantageWrapper'");
    target.advantageWrapper = (LinearLayout) finder.castView(view, R.id.advantage_wrapper, "field 'advantageWrapper'");
    view = finder.findRequiredView(source, R.id.text_remain_advantage, "field 'tRemainAdvantage'");
    target.tRemainAdvantage = (TextView) finder.castView(view, R.id.text_remain_advantage, "field 'tRemainAdvantage'");
    // These three RelativeLayouts are bound separately from the Buttons inside each section; the
    // activity attaches its toggle clicks to them.
    view = finder.findRequiredView(source, R.id.btn_introduce_wrapper, "field 'btnIntroduceWrapper'");
    target.btnIntroduceWrapper = (RelativeLayout) finder.castView(view, R.id.btn_introduce_wrapper, "field 'btnIntroduceWrapper'");
    view = finder.findRequiredView(source, R.id.btn_experience_wrapper, "field 'btnExperienceWrapper'");
    target.btnExperienceWrapper = (RelativeLayout) finder.castView(view, R.id.btn_experience_wrapper, "field 'btnExperienceWrapper'");
    view = finder.findRequiredView(source, R.id.btn_advantage_wrapper, "field 'btnAdvantageWrapper'");
    target.btnAdvantageWrapper = (RelativeLayout) finder.castView(view, R.id.btn_advantage_wrapper, "field 'btnAdvantageWrapper'");
    // The grid is bound last; the activity sets its adapter right after binding, so it must be
    // non-null by then.
    view = finder.findRequiredView(source, R.id.upload_photo_grid, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.upload_photo_grid, "field 'gridView'");
  }

  /**
   * Drops the references so the activity's views can be reclaimed; fields read after this point
   * are null.
   */
  @Override public void unbind(T target) {
    target.tExample = null;
    target.bIntroduce = null;
    target.eIntroduce = null;
    target.introduceWrapper = null;
    target.tRemainIntroduce = null;
    target.bExperience = null;
    target.eExperience = null;
    target.experienceWrapper = null;
    target.tRemainExperience = null;
    target.bAdvantage = null;
    target.eAdvantage = null;
    target.advantageWrapper = null;
    target.tRemainAdvantage = null;
    target.btnIntroduceWrapper = null;
    target.btnExperienceWrapper = null;
    target.btnAdvantageWrapper = null;
    target.gridView = null;
  }
}
