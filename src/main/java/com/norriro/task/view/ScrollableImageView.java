/*
 * dealWithTheView is the single entry point. It cancels any pending turn, drops the previous
 * children, and builds either a LinearLayout row of ImageViews or a ViewPager with a dot row,
 * chosen by the public alignLeft field at call time. Turning runs on a main-looper Handler through
 * the mRotate Runnable, which reposts itself. The only calls that cancel it are stopADRotate and
 * dealWithTheView. buildDots, selectDot and ImagePagerAdapter are package-level helpers that
 * ImagesCoverFlowWithIndicateView uses too.
 */
package com.norriro.task.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norriro.task.R;
import com.norriro.task.home.manager.ImageManager;
import com.norriro.task.home.util.DensityUtil;

import java.util.List;

/**
 * Shows a list of image URLs. By default it is a banner: a pager that turns every three seconds,
 * with dots. With alignLeft set it is a row of thumbnails from the left, as high as the view.
 * Without a fixed height it is 180dp high as a banner and 60dp as a row.
 */
public class ScrollableImageView extends FrameLayout {

    private static final long ROTATE_INTERVAL = 3000;

    /**
     * Read by both dealWithTheView and onMeasure. Set it before the first dealWithTheView call: a
     * later change alters the default height at once, but the content only on the next call.
     */
    public boolean alignLeft;

    private ImageManager mImageManager;
    /**
     * Bound to the main looper, so mRotate always runs on the UI thread where the ViewPager may be
     * changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewPager mPager;

    /**
     * Moves to the next page and wraps around: with 3 images, page 2 goes to (2+1)%3 = 0. It reads
     * mPager when it runs, so it drives the pager the latest showBanner built.
     */
    private final Runnable mRotate = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPager.getAdapter().getCount());
            // Reposts itself after each turn, giving a steady 3-second pace. A manual swipe
            // doesn't reset the timer.
            mHandler.postDelayed(this, ROTATE_INTERVAL);
        }
    };

    public ScrollableImageView(Context context) {
        this(context, null);
    }

    public ScrollableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageManager = new ImageManager(context);
    }

    /**
     * Replaces what is shown with the given images; the banner's turning starts over.
     */
    public void dealWithTheView(List<String> urls) {
        // Cancelling first keeps an old post from turning the new pager early. It also keeps a
        // second chain from starting, which would double the pace.
        stopADRotate();
        // Removes the old row, or the old pager with its dots and listener.
        removeAllViews();
        if (alignLeft) {
            showRow(urls);
        } else {
            showBanner(urls);
        }
    }

    public void stopADRotate() {
        mHandler.removeCallbacks(mRotate);
    }

    /**
     * Each image is as high as the row, and adjustViewBounds makes it as wide as its aspect ratio
     * gives at that height. For example, a 400×200 image in a 60dp row gets about 120dp of width.
     */
    private void showRow(List<String> urls) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (String url : urls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The 5dp gap follows every image, the last one included.
            lp.rightMargin = DensityUtil.dip2px(getContext(), 5);
            row.addView(imageView, lp);
            mImageManager.loadUrlImage(url, imageView);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showBanner(List<String> urls) {
        // Builds a new pager on each call. mPager now points at it, which is the pager mRotate
        // turns.
        mPager = new ViewPager(getContext());
        // CENTER_CROP fills the whole banner, cutting off edges that don't fit.
        mPager.setAdapter(new ImagePagerAdapter(mImageManager, urls, ImageView.ScaleType.CENTER_CROP));
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One dot per URL. The local is final so the listener below colours this call's row.
        final LinearLayout dots = buildDots(getContext(), urls.size());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the dots 8dp above the banner's bottom edge.
        lp.bottomMargin = DensityUtil.dip2px(getContext(), 8);
        addView(dots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(dots, position);
            }
        });
        // With one image there is nothing to turn to. With none, mRotate's modulo would divide by
        // zero, so rotation only starts for two or more images.
        if (urls.size() > 1) {
            mHandler.postDelayed(mRotate, ROTATE_INTERVAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 60dp for the thumbnail row and 180dp for the banner.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    DensityUtil.dip2px(getContext(), alignLeft ? 60 : 180), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A row of count dots, the first one selected.
     */
    static LinearLayout buildDots(Context context, int count) {
        LinearLayout dots = new LinearLayout(context);
        // Each dot is 6dp with 3dp on each side, so dot centres sit 12dp apart. A count of 0 gives
        // an empty row.
        int size = DensityUtil.dip2px(context, 6);
        int margin = DensityUtil.dip2px(context, 3);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            // Each dot gets its own drawable, so selectDot can colour one without changing the
            // others.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // a white rim keeps the dots apart from an image of their own colour
            circle.setStroke(DensityUtil.dip2px(context, 1), Color.WHITE);
            dot.setBackgroundDrawable(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            dots.addView(dot, lp);
        }
        // Matches the pager's initial page, which is 0.
        selectDot(dots, 0);
        return dots;
    }

    /**
     * Recolours every dot, widget_accent at position and widget_dot elsewhere, so the previous
     * selection needs no tracking. Every child must have a GradientDrawable background, as
     * buildDots gives it. A position outside the row leaves all dots unselected.
     */
    static void selectDot(LinearLayout dots, int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = (GradientDrawable) dots.getChildAt(i).getBackground();
            circle.setColor(dots.getResources().getColor(i == position ? R.color.widget_accent : R.color.widget_dot));
        }
    }

    /**
     * One ImageView page per URL.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        private ImageManager mImageManager;
        /**
         * Keeps the caller's list, and getCount reads its size on every call.
         */
        private List<String> mUrls;
        private ImageView.ScaleType mScaleType;

        ImagePagerAdapter(ImageManager imageManager, List<String> urls, ImageView.ScaleType scaleType) {
            mImageManager = imageManager;
            mUrls = urls;
            mScaleType = scaleType;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds and loads a fresh ImageView each time. Pages that ViewPager has destroyed are
            // reloaded when revisited.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(mScaleType);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mImageManager.loadUrlImage(mUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
