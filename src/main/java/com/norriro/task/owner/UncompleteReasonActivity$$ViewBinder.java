/*
 * Binds the four views of UncompleteReasonActivity's layout to its fields and clears them again.
 * bind looks up each id in the source with findRequiredView and casts it to the field's type, in
 * this order: content edit box, cancel footer, confirm footer, photo grid. The quoted field names
 * appear in the error ButterKnife reports when a view is missing or has the wrong type. unbind
 * nulls the same four fields.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class UncompleteReasonActivity$$ViewBinder<T extends UncompleteReasonActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; only the cast result stored in the target field is kept.
        View view;
        view = (View) finder.findRequiredView(source, R.id.edit_content, "field 'eContent'");
        target.eContent = finder.castView(view, R.id.edit_content, "field 'eContent'");
        view = (View) finder.findRequiredView(source, R.id.text_footer_button_cancel, "field 'tFooterCancel'");
        target.tFooterCancel = finder.castView(view, R.id.text_footer_button_cancel, "field 'tFooterCancel'");
        view = (View) finder.findRequiredView(source, R.id.text_footer_button_confirm, "field 'tFooterConfirm'");
        target.tFooterConfirm = finder.castView(view, R.id.text_footer_button_confirm, "field 'tFooterConfirm'");
        view = (View) finder.findRequiredView(source, R.id.upload_photo_grid, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.upload_photo_grid, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.eContent = null;
        target.tFooterCancel = null;
        target.tFooterConfirm = null;
        target.gridView = null;
    }
}
