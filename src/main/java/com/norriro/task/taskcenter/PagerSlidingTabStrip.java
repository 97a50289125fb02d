/*
 * Draws a tab row for a ViewPager. setViewPager must be called before notifyDataSetChanged,
 * setMessageCount or any drawing that uses the pager, and the pager should already have its
 * adapter. The strip builds one TextView per page from the adapter and recolors the titles and
 * counts whenever a page is selected. onDraw paints the underline from the position and offset
 * that the pager last reported while scrolling.
 */
package com.norriro.task.taskcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norriro.task.R;
import com.norriro.task.home.util.DensityUtil;

/**
 * A row of equally wide tabs, one per page title of a ViewPager's adapter, with a line under the
 * current page that follows the swipe. A tab click selects its page. A message count shows after
 * the title.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager mPager;
    private OnClickTabListener mOnClickTabListener;
    /**
     * Message count for each tab index. An index with no entry reads as 0, so its tab shows only
     * the title. Counts stay keyed by index when the tabs are rebuilt.
     */
    private SparseIntArray mMessageCounts = new SparseIntArray();
    private Paint mIndicatorPaint = new Paint();
    /**
     * 2 dp, converted to pixels through DensityUtil.
     */
    private int mIndicatorHeight;
    /**
     * mCurrentPosition is the page on the left of the current scroll, and mCurrentOffset is the
     * fraction of the way toward the next page, from 0 to 1. onDraw reads both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default; without this line the underline would never be
        // drawn.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(getResources().getColor(R.color.widget_accent));
        mIndicatorHeight = DensityUtil.dip2px(context, 2);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                // Redraws the underline at each step of a scroll.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Only the title colors change here; the underline is moved by onPageScrolled.
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds tabs for the pages the adapter already has.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // If the pager has no adapter, no tabs are built.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(index);
                    if (mOnClickTabListener != null) {
                        mOnClickTabListener.onClickTab(v, index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally. For example, 3 tabs on a 900 px row
            // are 300 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The underline restarts under the current page instead of staying where the last scroll
        // left it.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabs();
    }

    public void setMessageCount(int position, int count) {
        mMessageCounts.put(position, count);
        updateTabs();
    }

    public void setOnClickTabListener(OnClickTabListener listener) {
        mOnClickTabListener = listener;
    }

    private void updateTabs() {
        int current = mPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The count follows the title after a space, so title A with count 3 shows "A 3". A
            // count of 0 or less shows the title alone.
            CharSequence title = mPager.getAdapter().getPageTitle(i);
            int count = mMessageCounts.get(i);
            tab.setText(count > 0 ? title + " " + count : title);
            tab.setTextColor(getResources().getColor(i == current ? R.color.widget_accent : R.color.widget_text));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the tabs exist, or when the stored position is past the rebuilt
        // tab count.
        if (getChildCount() == 0 || mCurrentPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mCurrentOffset > 0 && mCurrentPosition + 1 < getChildCount()) {
            View next = getChildAt(mCurrentPosition + 1);
            // Moves the underline toward the next tab. For example, offset 0.5 between a tab at
            // 0–300 and the next at 300–600 gives 150–450.
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // A bar mIndicatorHeight tall along the bottom edge of the strip.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    public interface OnClickTabListener {
        void onClickTab(View tab, int index);
    }
}
