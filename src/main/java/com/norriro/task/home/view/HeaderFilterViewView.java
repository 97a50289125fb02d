/*
 * Inflates a FilterView, adds it to a ListView as a header row and passes each of its tab clicks,
 * by position, to the one listener set through setOnFilterClickListener.
 */
package com.norriro.task.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.norriro.task.R;

/**
 * The filter bar as a list header. It only reports which tab was clicked; the lists open in the
 * sticky copy above the list.
 */
public class HeaderFilterViewView extends HeaderViewInterface<Object> {

    /**
     * The click bridge reads this field at click time, so a listener set after fillView still gets
     * clicks, and while it is null clicks are dropped.
     */
    private OnFilterClickListener mOnFilterClickListener;

    public HeaderFilterViewView(Activity activity) {
        super(activity);
    }

    @Override
    public void fillView(Object data, ListView listView) {
        // Inflating with the list as parent but attachToRoot false gives the row list-sized layout
        // params without attaching it; addHeaderView does the adding.
        FilterView filterView = (FilterView) LayoutInflater.from(mActivity)
                .inflate(R.layout.header_filter_view, listView, false);
        filterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                if (mOnFilterClickListener != null) {
                    mOnFilterClickListener.onFilterClick(position);
                }
            }
        });
        listView.addHeaderView(filterView);
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        mOnFilterClickListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }
}
