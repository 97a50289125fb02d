/*
 * Extends the library's expandable text view so that a second detail text view, found once
 * inflation ends, also handles taps and is shown or hidden along with the expand/collapse button
 * on every measure pass.
 */
package com.norriro.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.norriro.task.R;

public class MyExpandableTextView extends ExpandableTextView {

    public MyExpandableTextView(Context context) {
        super(context);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected TextView txView;

    public void initCustomView() {
        // The inflated layout must contain this id, or findViewById returns null and the next line
        // throws.
        txView = (TextView) findViewById(R.id.foldable_detail_textview);
        txView.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initCustomView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after super.onMeasure, so the copied visibility is the button's state after the
        // superclass pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Show the detail text only while the expand/collapse button is shown
        if (null != txView) {
            txView.setVisibility(mButton.getVisibility());
        }
    }
}
