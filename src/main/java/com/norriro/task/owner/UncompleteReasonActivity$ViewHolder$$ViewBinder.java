/*
 * Fills the three view fields of one photo grid cell holder from an inflated cell view, and nulls
 * them on unbind. ViewHolder's constructor calls bind with the cell view as the source, so each id
 * must exist in that cell layout. A missing id makes findRequiredView throw rather than leave a
 * field null.
 */
package com.norriro.task.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norriro.task.R;

public class UncompleteReasonActivity$ViewHolder$$ViewBinder<T extends UncompleteReasonActivity.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_wrapper, "field 'wrapper'");
        target.wrapper = finder.castView(view, R.id.image_wrapper, "field 'wrapper'");
        view = (View) finder.findRequiredView(source, R.id.image_add, "field 'iAdd'");
        target.iAdd = finder.castView(view, R.id.image_add, "field 'iAdd'");
        view = (View) finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        target.wrapper = null;
        target.iAdd = null;
        target.imageView = null;
    }
}
