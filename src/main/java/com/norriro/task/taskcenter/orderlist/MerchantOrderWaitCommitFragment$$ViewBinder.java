/*
 * Binds the wait-commit fragment's views by id onto its package-visible fields and clears them
 * again, following the ButterKnife ViewBinder contract. bind looks up each id in the given source,
 * casts the view to the field's type and assigns it; unbind nulls the same ten fields. The
 * fragment starts bind through ButterKnife.bind(this, rootView) in onCreateView, so the fields
 * hold views only after that call.
 */
package com.norriro.task.taskcenter.orderlist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class MerchantOrderWaitCommitFragment$$ViewBinder<T extends MerchantOrderWaitCommitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.listview_sigle, "field 'listView'");
    // castView checks the found view against the field's type and uses the same id and description
    // in its error message.
    target.listView = (ListView) finder.castView(view, R.id.listview_sigle, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = (RelativeLayout) finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.radio_select_all, "field 'selectAllCheckBox'");
    target.selectAllCheckBox = (CheckBox) finder.castView(view, R.id.radio_select_all, "field 'selectAllCheckBox'");
    view = finder.findRequiredView(source, R.id.merchat_task_delete_selected, "field 'deleteBtn'");
    target.deleteBtn = (Button) finder.castView(view, R.id.merchat_task_delete_selected, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.radio_deselect, "field 'deselectCheckBox'");
    target.deselectCheckBox = (CheckBox) finder.castView(view, R.id.radio_deselect, "field 'deselectCheckBox'");
    view = finder.findRequiredView(source, R.id.confirm_container, "field 'confirmContainer'");
    target.confirmContainer = (RelativeLayout) finder.castView(view, R.id.confirm_container, "field 'confirmContainer'");
    view = finder.findRequiredView(source, R.id.confirm_title, "field 'confirmTitle'");
    target.confirmTitle = (TextView) finder.castView(view, R.id.confirm_title, "field 'confirmTitle'");
    view = finder.findRequiredView(source, R.id.confirm_yes, "field 'confirmYes'");
    target.confirmYes = (Button) finder.castView(view, R.id.confirm_yes, "field 'confirmYes'");
    view = finder.findRequiredView(source, R.id.confirm_no, "field 'confirmNo'");
    target.confirmNo = (Button) finder.castView(view, R.id.confirm_no, "field 'confirmNo'");
    view = finder.findRequiredView(source, R.id.confirm_unSelected, "field 'confirmUnselected'");
    target.confirmUnselected = (Button) finder.castView(view, R.id.confirm_unSelected, "field 'confirmUnselected'");
  }

  /**
   * Clears the same ten fields that bind set, releasing the fragment's references to the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.layoutBottom = null;
    target.selectAllCheckBox = null;
    target.deleteBtn = null;
    target.deselectCheckBox = null;
    target.confirmContainer = null;
    target.confirmTitle = null;
    target.confirmYes = null;
    target.confirmNo = null;
    target.confirmUnselected = null;
  }
}
