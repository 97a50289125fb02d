/*
 * Drives both drop-down lists through one ListView whose adapter is rebuilt from the tab's
 * FilterData list each time it opens. mShowingPosition records which tab is open and mSelected
 * records the picked row per tab, so a reopened list checks the last pick. setFilterData must run
 * before the first showFilterLayout. Category listeners are accepted but never stored or called.
 */
package com.norriro.task.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norriro.task.R;
import com.norriro.task.home.model.FilterData;
import com.norriro.task.home.model.FilterEntity;
import com.norriro.task.home.model.FilterTwoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two tabs, sort (0) and type (1), each opening a drop-down list of its FilterData
 * entries. A tab click only reports its position; the caller opens the list with
 * showFilterLayout. Picking an entry puts its label on the tab, closes the list and reports it.
 */
public class FilterView extends LinearLayout {

    /**
     * The index in this array is the tab position used everywhere: 0 for sort and 1 for type,
     * matching mSelected.
     */
    private TextView[] mTabs;
    private ListView mListView;
    private Activity mActivity;
    /**
     * Read by entries with no null check, so it must be set before a list opens.
     */
    private FilterData mFilterData;
    // The tab whose list is open, or -1.
    private int mShowingPosition = -1;
    // The entry picked on each tab, or -1.
    private int[] mSelected = {-1, -1};

    /**
     * Each listener may be null; its callback is then skipped.
     */
    private OnFilterClickListener mOnFilterClickListener;
    private OnItemSortClickListener mOnItemSortClickListener;
    private OnItemFilterClickListener mOnItemFilterClickListener;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views to the bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.filter_view, this);
        mTabs = new TextView[]{(TextView) findViewById(R.id.filter_view_sort),
                (TextView) findViewById(R.id.filter_view_filter)};
        for (int i = 0; i < mTabs.length; i++) {
            // A final copy per tab, since the anonymous listener cannot capture the loop variable
            // i.
            final int position = i;
            mTabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick(position);
                    }
                }
            });
        }
        mListView = (ListView) findViewById(R.id.filter_view_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The row index is also the entity index, because showFilterLayout builds the rows
                // in list order.
                onEntryClick(index);
            }
        });
    }

    /**
     * Only stores the values; an open list keeps its old rows until the next showFilterLayout.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        mActivity = activity;
        mFilterData = filterData;
    }

    /**
     * Opens the list of the given tab, or closes it when it is already open.
     */
    public void showFilterLayout(int position) {
        // Passing the open tab's position again closes the list; any other position replaces the
        // rows.
        if (position == mShowingPosition) {
            hideFilterLayout();
            return;
        }
        List<String> keys = new ArrayList<>();
        for (FilterEntity entity : entries(position)) {
            keys.add(entity.getKey());
        }
        mListView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_single_choice, keys));
        // Restores the earlier pick: after row 2 was picked on the sort tab, reopening sort checks
        // row 2 again.
        if (mSelected[position] >= 0) {
            mListView.setItemChecked(mSelected[position], true);
        }
        mShowingPosition = position;
        for (int i = 0; i < mTabs.length; i++) {
            // Only the open tab takes the accent color; the other tab reverts to the normal text
            // color.
            mTabs[i].setTextColor(getResources().getColor(i == position ? R.color.widget_accent : R.color.widget_text));
        }
        mListView.setVisibility(VISIBLE);
    }

    /**
     * Once the bar is no longer stuck to the top, its open list closes.
     */
    public void setStickyTop(boolean stickyTop) {
        // Becoming sticky changes nothing; only leaving the top closes the list.
        if (!stickyTop) {
            hideFilterLayout();
        }
    }

    private void hideFilterLayout() {
        // Reset to -1 so that the next showFilterLayout for either tab opens a list rather than
        // toggling it closed.
        mShowingPosition = -1;
        mListView.setVisibility(GONE);
        for (TextView tab : mTabs) {
            tab.setTextColor(getResources().getColor(R.color.widget_text));
        }
    }

    private List<FilterEntity> entries(int position) {
        // Any position other than 0 reads the filters list.
        return position == 0 ? mFilterData.getSorts() : mFilterData.getFilters();
    }

    private void onEntryClick(int index) {
        // Read before hideFilterLayout resets it to -1, which would otherwise break the mSelected
        // and mTabs indexing below.
        int position = mShowingPosition;
        FilterEntity entity = entries(position).get(index);
        mSelected[position] = index;
        mTabs[position].setText(entity.getKey());
        // The list closes before the listener runs, so a listener that calls showFilterLayout
        // opens a fresh list.
        hideFilterLayout();
        if (position == 0) {
            if (mOnItemSortClickListener != null) {
                mOnItemSortClickListener.onItemSortClick(entity);
            }
        } else if (mOnItemFilterClickListener != null) {
            mOnItemFilterClickListener.onItemFilterClick(entity);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        mOnFilterClickListener = listener;
    }

    /**
     * FilterData carries no categories, so there is no category list and nothing to report.
     */
    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        mOnItemSortClickListener = listener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        mOnItemFilterClickListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(FilterTwoEntity entity);
    }

    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }
}
