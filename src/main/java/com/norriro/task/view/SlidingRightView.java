package com.norriro.task.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the main content and, as its last child, a panel that slides in from the right edge over
 * it. The panel starts closed, pushed out to the right by its own width.
 */
public class SlidingRightView extends FrameLayout {

    private static final long DURATION = 300;

    private boolean mOpen;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SlidingRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be called from any thread.
     */
    public void openRightLayout() {
        slide(true);
    }

    public void closeRightLayout() {
        slide(false);
    }

    private void slide(final boolean open) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mOpen = open;
                View panel = getChildAt(getChildCount() - 1);
                panel.animate().translationX(open ? 0 : panel.getWidth()).setDuration(DURATION);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mOpen) {
            View panel = getChildAt(getChildCount() - 1);
            panel.animate().cancel();
            panel.setTranslationX(panel.getWidth());
        }
    }
}
