/*
 * Looks up each of the eight views that HomeFragment marks with @Bind inside an inflated layout
 * and stores it in the matching field, then clears those fields again. ButterKnife.bind(this,
 * view) calls bind with the fragment and its root view, and unbind is the matching teardown, so
 * the fields are only usable between the two calls.
 */
package com.norriro.task.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.home.view.FilterView;
import com.norriro.task.home.view.SmoothListView.SmoothListView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls finds a view by id in source and casts it to the field's type. The
        // quoted field name is the text of the error ButterKnife raises when a required view is
        // missing or has the wrong type, so the layout must contain every one of these ids.
        View view;
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'smoothListView'");
        target.smoothListView = (SmoothListView) finder.castView(view, R.id.listView, "field 'smoothListView'");
        view = (View) finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
        target.fvTopFilter = (FilterView) finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
        view = (View) finder.findRequiredView(source, R.id.home_search_button, "field 'searchButton'");
        target.searchButton = (ImageView) finder.castView(view, R.id.home_search_button, "field 'searchButton'");
        view = (View) finder.findRequiredView(source, R.id.home_search_container, "field 'searchContainer'");
        target.searchContainer = (LinearLayout) finder.castView(view, R.id.home_search_container, "field 'searchContainer'");
        view = (View) finder.findRequiredView(source, R.id.search_close_btn, "field 'searchCancelBtn'");
        target.searchCancelBtn = (Button) finder.castView(view, R.id.search_close_btn, "field 'searchCancelBtn'");
        view = (View) finder.findRequiredView(source, R.id.search_content, "field 'searchInput'");
        target.searchInput = (EditText) finder.castView(view, R.id.search_content, "field 'searchInput'");
        view = (View) finder.findRequiredView(source, R.id.icon_position, "field 'positionButton'");
        target.positionButton = (ImageView) finder.castView(view, R.id.icon_position, "field 'positionButton'");
        view = (View) finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
        target.cityName = (TextView) finder.castView(view, R.id.city_name, "field 'cityName'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling the fields drops the fragment's references to the views, so a destroyed view
        // hierarchy is not kept alive through them.
        target.smoothListView = null;
        target.fvTopFilter = null;
        target.searchButton = null;
        target.searchContainer = null;
        target.searchCancelBtn = null;
        target.searchInput = null;
        target.positionButton = null;
        target.cityName = null;
    }
}
