/*
 * Wraps the inflated header layout in a bottom-aligned container whose layout height is the
 * visible pull distance, starting at 0, so pulling reveals the content from its bottom edge.
 * SmoothListView grows and shrinks that height through setVisibleHeight and compares it with
 * getContentHeight to choose NORMAL, READY or REFRESHING, which setState shows as hint text and a
 * progress bar.
 */
package com.norriro.task.home.view.SmoothListView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norriro.task.R;

/**
 * The pull-to-refresh header of SmoothListView: its visible height follows the finger, its
 * content stays at the bottom.
 */
class SmoothListViewHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private View mContent;
    private TextView mHintView;
    private TextView mTimeView;
    private ProgressBar mProgressBar;

    SmoothListViewHeader(Context context) {
        super(context);
        // A list row of height 0 would be measured as unspecified, so the row wraps a container
        // whose height is the visible part.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(VERTICAL);
        // Bottom gravity keeps the content pinned to the container's bottom while the container is
        // shorter than it.
        mContainer.setGravity(Gravity.BOTTOM);
        LayoutInflater.from(context).inflate(R.layout.smooth_list_header, mContainer);
        // Height 0, so the header starts fully closed.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mContent = findViewById(R.id.smooth_list_header_content);
        mHintView = (TextView) findViewById(R.id.smooth_list_header_hint);
        mTimeView = (TextView) findViewById(R.id.smooth_list_header_time);
        mProgressBar = (ProgressBar) findViewById(R.id.smooth_list_header_progressbar);
        setState(STATE_NORMAL);
    }

    void setState(int state) {
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            mHintView.setText("松开刷新数据");
        } else if (state == STATE_REFRESHING) {
            mHintView.setText("正在刷新...");
        } else {
            mHintView.setText("下拉刷新");
        }
    }

    void setTime(String time) {
        mTimeView.setText("最近更新: " + time);
    }

    /**
     * The height at which a release starts a refresh.
     */
    int getContentHeight() {
        // The layout must give the content a fixed height: this returns the layout-params value,
        // which for WRAP_CONTENT would be the negative constant -2.
        return mContent.getLayoutParams().height;
    }

    void setContentVisible(boolean visible) {
        // INVISIBLE keeps the content's space, so the height thresholds still hold while refresh
        // is off.
        mContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        // Clamped at 0, so a drag past closed or a scroller step leaves the header at 0, the value
        // SmoothListView tests to see whether it is open.
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }
}
