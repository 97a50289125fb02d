/*
 * Holds a content view whose bottom margin is the pulled-up distance and whose height is zeroed to
 * hide it; setState switches between hint text and a progress bar. SmoothListView reads and writes
 * that margin during drags and during its spring-back.
 */
package com.norriro.task.home.view.SmoothListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norriro.task.R;

/**
 * The load-more footer of SmoothListView: pulled up by its bottom margin, collapsed while load
 * more is off.
 */
class SmoothListViewFooter extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_LOADING = 2;

    private View mContent;
    private TextView mHintView;
    private ProgressBar mProgressBar;

    SmoothListViewFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.smooth_list_footer, this);
        mContent = findViewById(R.id.smooth_list_footer_content);
        mHintView = (TextView) findViewById(R.id.smooth_list_footer_hint);
        mProgressBar = (ProgressBar) findViewById(R.id.smooth_list_footer_progressbar);
        setState(STATE_NORMAL);
    }

    /**
     * READY only changes the hint text; LOADING swaps the hint for the progress bar.
     */
    void setState(int state) {
        mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        mHintView.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        mHintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
    }

    int getBottomMargin() {
        return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
    }

    void setBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        // Clamped at 0, so a downward drag or a scroller step past the end leaves the margin at 0,
        // the value SmoothListView reads as not pulled.
        lp.bottomMargin = Math.max(margin, 0);
        mContent.setLayoutParams(lp);
    }

    void hide() {
        LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        // Only the content's height is zeroed; the footer row stays in the list, so hide and show
        // can toggle it without removing the footer view.
        lp.height = 0;
        mContent.setLayoutParams(lp);
    }

    void show() {
        LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContent.setLayoutParams(lp);
    }
}
