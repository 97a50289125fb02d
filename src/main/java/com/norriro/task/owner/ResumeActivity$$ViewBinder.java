/*
 * Binds the resume screen's introduction, experience and strength text views and its image
 * cover-flow to the activity's fields, and clears them on unbind.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.view.ImagesCoverFlowWithIndicateView;

public class ResumeActivity$$ViewBinder<T extends ResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife throws with the quoted field description if any of the four IDs is missing or has
   * a different view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduct_content, "field 'tIntroduction'");
    target.tIntroduction = finder.castView(view, R.id.introduct_content, "field 'tIntroduction'");
    view = finder.findRequiredView(source, R.id.exprience_content, "field 'tExperience'");
    target.tExperience = finder.castView(view, R.id.exprience_content, "field 'tExperience'");
    view = finder.findRequiredView(source, R.id.service_content, "field 'tStrength'");
    target.tStrength = finder.castView(view, R.id.service_content, "field 'tStrength'");
    view = finder.findRequiredView(source, R.id.images_coverflow, "field 'imagesCoverFlow'");
    target.imagesCoverFlow = finder.castView(view, R.id.images_coverflow, "field 'imagesCoverFlow'");
  }

  @Override public void unbind(T target) {
    target.tIntroduction = null;
    target.tExperience = null;
    target.tStrength = null;
    target.imagesCoverFlow = null;
  }
}
