/*
 * Binds the evaluation screen's submit button, back icon, title text and the two review text
 * fields into the activity's fields, and clears them on unbind. Each view is found by resource id
 * and cast to its field's type, so a missing id or an incompatible widget fails at bind time. The
 * fields are nulled in the same order they are set.
 */
package com.norriro.task.friends;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class FriendsTaskEvaluateActivity$$ViewBinder<T extends FriendsTaskEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_task_evaluate_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.friends_task_evaluate_btn, "field 'submitBtn'");
    // The back control is declared as an ImageView, so the layout's activity_backspace view must
    // be an ImageView or a subclass of it.
    view = finder.findRequiredView(source, R.id.activity_backspace, "field 'iBackspace'");
    target.iBackspace = finder.castView(view, R.id.activity_backspace, "field 'iBackspace'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    // task_eva and employer_eva hold the two free-text reviews that the activity submits together.
    view = finder.findRequiredView(source, R.id.task_eva, "field 'taskEvaContent'");
    target.taskEvaContent = finder.castView(view, R.id.task_eva, "field 'taskEvaContent'");
    view = finder.findRequiredView(source, R.id.employer_eva, "field 'employerEva'");
    target.employerEva = finder.castView(view, R.id.employer_eva, "field 'employerEva'");
  }

  /**
   * Nulls all five fields that bind assigns, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.submitBtn = null;
    target.iBackspace = null;
    target.activityTitle = null;
    target.taskEvaContent = null;
    target.employerEva = null;
  }
}
