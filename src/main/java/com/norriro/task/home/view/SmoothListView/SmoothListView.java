/*
 * Turns vertical drags into header or footer stretching: onTouchEvent feeds a third of each finger
 * move into SmoothListViewHeader's visible height when row 0 is showing, or into
 * SmoothListViewFooter's bottom margin when the last row is showing. On release it decides whether
 * to start a refresh or a load more, calls the ISmoothListViewListener and springs the stretched
 * view back with a Scroller that computeScroll steps each frame. mScrollBack records which of the
 * two views that Scroller moves. The caller ends each operation with stopRefresh or stopLoadMore.
 * The list stays its own scroll listener, so it can track the item count and forward scroll
 * events.
 */
package com.norriro.task.home.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * A ListView with pull-down refresh and pull-up load more. Its refresh header is always the
 * header at position 0; headers added later follow it. The load-more footer is added with the
 * adapter.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Which view the Scroller animates: computeScroll writes its current Y into the header's
     * visible height for HEADER, and into the footer's bottom margin otherwise.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    // Pulling past the footer by this many pixels starts loading more.
    private static final int PULL_LOAD_MORE_DELTA = 50;
    // The list moves by a third of the finger's way.
    private static final float OFFSET_RADIO = 3f;

    /**
     * -1 means no gesture is tracked; every event other than down or move resets it, so the next
     * gesture starts fresh.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private OnScrollListener mScrollListener;
    private ISmoothListViewListener mListViewListener;

    private SmoothListViewHeader mHeaderView;
    private boolean mEnablePullRefresh = true;
    /**
     * True from the release that starts a refresh until stopRefresh; while set, the header keeps
     * STATE_REFRESHING and springs back only to its content height.
     */
    private boolean mPullRefreshing = false;

    private SmoothListViewFooter mFooterView;
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or setLoadMoreEnable(true); it blocks a second
     * onLoadMore and freezes the footer's state text.
     */
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;

    /**
     * Item count from the last onScroll, header and footer rows included; the end-of-list checks
     * in onTouchEvent compare the last visible position with it.
     */
    private int mTotalItemCount;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Calls super directly because the override below only stores the caller's listener; this
        // way scroll events reach this class first.
        super.setOnScrollListener(this);

        mHeaderView = new SmoothListViewHeader(context);
        addHeaderView(mHeaderView);

        mFooterView = new SmoothListViewFooter(context);
        // The footer starts collapsed, so a screen that wants load more must call
        // setLoadMoreEnable(true) to show it.
        mFooterView.hide();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, so that it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only the header's content is hidden and its space is kept; with the flag off, drags no
        // longer stretch the header.
        mHeaderView.setContentVisible(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        // Enabling also clears a pending load and makes the whole footer clickable as a second way
        // into startLoadMore; disabling collapses it and removes the click.
        mEnablePullLoad = enable;
        if (enable) {
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(SmoothListViewFooter.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        }
    }

    public void stopRefresh() {
        // The flag is cleared before resetHeaderHeight, so the header springs all the way to 0
        // instead of stopping at its content height.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(SmoothListViewHeader.STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(SmoothListViewFooter.STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderView.setTime(time);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * Keeps the listener; the list itself stays its own scroll listener and forwards to it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
        }
    }

    /**
     * Adds the already scaled delta to the header height and, unless a refresh runs, marks READY
     * once it passes the content height: content 60, height 50, delta 15 gives 65, READY.
     * setSelection(0) keeps row 0 pinned at the top while it grows.
     */
    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
                    ? SmoothListViewHeader.STATE_READY : SmoothListViewHeader.STATE_NORMAL);
        }
        setSelection(0);
    }

    /**
     * Springs the header back: fully while idle, to its content height while refreshing.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or under its content height stays as it is, so the
        // refreshing header never shrinks below its content.
        if (mPullRefreshing && height <= mHeaderView.getContentHeight()) {
            return;
        }
        // Example: height 150, refreshing, content 60 scrolls from 150 by -90 over 400 ms; when
        // idle it scrolls by -150 to 0.
        int finalHeight = mPullRefreshing ? mHeaderView.getContentHeight() : 0;
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // invalidate schedules a draw, and the draw calls computeScroll, which applies the first
        // step.
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The footer's READY state is taken from the unclamped sum, while setBottomMargin stores
        // it clamped at 0; margin 40 plus 15 gives 55, over 50, so READY.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (!mPullLoading) {
            mFooterView.setState(height > PULL_LOAD_MORE_DELTA
                    ? SmoothListViewFooter.STATE_READY : SmoothListViewFooter.STATE_NORMAL);
        }
        mFooterView.setBottomMargin(height);
    }

    /**
     * Unlike the header, the footer always springs fully back to 0, even while loading.
     */
    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Reached from a release past the threshold or a footer click; the guard stops a second
        // trigger from calling onLoadMore again before stopLoadMore.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(SmoothListViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no down was seen, the first event seeds mLastY, so the first delta is 0 instead of
        // being measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch wins when both apply, as on a list short enough to show row 0
                // and the last row at once; an already open header also follows upward moves,
                // shrinking it.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // A 90 px finger move opens the header by 30 px.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // Negated because an upward drag, a negative deltaY, must grow the margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Up, cancel and every other action end the gesture; the header and the footer are
            // each checked on their own.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only if none is running and the header was pulled past its
                    // content height; resetHeaderHeight then springs it down to that height rather
                    // than to 0.
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()) {
                        mPullRefreshing = true;
                        mHeaderView.setState(SmoothListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The base ListView still handles every event, so normal scrolling and item clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame writes the new height or margin and posts another
        // invalidate so that the next frame comes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding, because onTouchEvent's end-of-list checks read it.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * The implementer must call stopRefresh or stopLoadMore when done, or the flags keep blocking
     * further triggers.
     */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Also told while the header or footer springs back.
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
