// Stand-in for the Android-PullToRefresh library: a scrollable view with pull indicators at both ends.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a refreshable view with an indicator hidden above and one below it. Pulling the view
 * past its start (or, in {@link Mode#PULL_FROM_END}, past its end) by the indicator's height and
 * letting go starts a refresh: the listener is told, and the indicator stays shown until
 * {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This stub has only two modes. The library's Mode also has DISABLED, BOTH and
     * MANUAL_REFRESH_ONLY, so there a list can be pulled at both ends.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int loadingHeight;
    private int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private float downX;
    private float downY;
    private boolean pullingFromStart;
    private int state = STATE_RESET;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, "下拉刷新");
        footerLayout = new LoadingLayout(context, "上拉加载");
        refreshableView = createRefreshableView(context, attrs);

        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        headerParams.topMargin = -loadingHeight;
        addView(headerLayout, headerParams);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        footerParams.bottomMargin = -loadingHeight;
        addView(footerLayout, footerParams);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Only the two-callback listener can be set here. The library also accepts a single-callback
     * OnRefreshListener.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    public void onRefreshComplete() {
        if (state == STATE_REFRESHING) {
            state = STATE_RESET;
            // The scroll jumps straight back to rest, as it does in onTouchEvent, where the
            // library scrolls the indicator in and out with an animation.
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_RESET) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && mode == Mode.PULL_FROM_START && isReadyForPullStart()) {
                        pullingFromStart = true;
                        state = STATE_PULLING;
                        return true;
                    }
                    if (dy < 0 && mode == Mode.PULL_FROM_END && isReadyForPullEnd()) {
                        pullingFromStart = false;
                        state = STATE_PULLING;
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_PULLING) {
            return false;
        }
        LoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = (int) ((ev.getY() - downY) / 2);
                scrollTo(0, pullingFromStart ? Math.min(0, -distance) : Math.max(0, -distance));
                layout.setText(Math.abs(getScrollY()) >= loadingHeight ? layout.releaseLabel : layout.pullLabel);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(getScrollY()) >= loadingHeight) {
                    state = STATE_REFRESHING;
                    scrollTo(0, pullingFromStart ? -loadingHeight : loadingHeight);
                    layout.setText(layout.refreshingLabel);
                    if (onRefreshListener != null) {
                        if (pullingFromStart) {
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    state = STATE_RESET;
                    scrollTo(0, 0);
                }
                break;
        }
        return true;
    }

    /**
     * The indicator: one centred line showing the label of the current pull state.
     */
    private static class LoadingLayout extends TextView implements ILoadingLayout {

        /**
         * The indicator here is a single line of text. The library's indicator also shows an arrow
         * or progress image and a sub-header label.
         */
        private CharSequence pullLabel;
        private CharSequence releaseLabel = "释放立即刷新";
        private CharSequence refreshingLabel = "正在加载...";

        LoadingLayout(Context context, CharSequence pullLabel) {
            super(context);
            this.pullLabel = pullLabel;
            setGravity(Gravity.CENTER);
            setText(pullLabel);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            setText(pullLabel);
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }
    }

    /**
     * Passes label changes on to the chosen indicators.
     */
    private static class LoadingLayoutProxy implements ILoadingLayout {

        private final List<LoadingLayout> layouts = new ArrayList<>();

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setPullLabel(pullLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setReleaseLabel(releaseLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(refreshingLabel);
            }
        }
    }
}
