/*
 * setImageUrls fills a ViewPager with one image page per URL through ScrollableImageView's
 * ImagePagerAdapter. It also lays a row of dots from ScrollableImageView.buildDots over the bottom
 * centre of the pager. The constructor sets the pager up once, and each setImageUrls call swaps in
 * a new adapter and a new dot row. The page listener colours whichever row mDots holds when a page
 * is selected, so it follows each replacement.
 */
package com.norriro.task.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norriro.task.home.manager.ImageManager;
import com.norriro.task.home.util.DensityUtil;

import java.util.List;

/**
 * A pager of images in which the neighbours of the current image show at the sides, with dots
 * below. Without a fixed height it is 180dp high.
 */
public class ImagesCoverFlowWithIndicateView extends FrameLayout {

    private ImageManager mImageManager;
    private ViewPager mPager;
    private LinearLayout mDots;

    public ImagesCoverFlowWithIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageManager = new ImageManager(context);
        mPager = new ViewPager(context);
        // With 40dp of side padding and clipping off, the previous and next pages show in the
        // padded strips. The 10dp page margin keeps them apart from the current page.
        int side = DensityUtil.dip2px(context, 40);
        // The 16dp bottom padding leaves a strip under the images where the dots sit.
        mPager.setPadding(side, 0, side, DensityUtil.dip2px(context, 16));
        mPager.setClipToPadding(false);
        mPager.setPageMargin(DensityUtil.dip2px(context, 10));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ScrollableImageView.selectDot(mDots, position);
            }
        });
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageUrls(List<String> urls) {
        // Drops the previous call's dots so only one row stays. mDots is null on the first call.
        if (mDots != null) {
            removeView(mDots);
        }
        // FIT_CENTER shows each whole image uncropped, unlike the banner's CENTER_CROP.
        mPager.setAdapter(new ScrollableImageView.ImagePagerAdapter(mImageManager, urls, ImageView.ScaleType.FIT_CENTER));
        mDots = ScrollableImageView.buildDots(getContext(), urls.size());
        addView(mDots, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED are both replaced, so a wrap_content limit from the parent is
        // ignored.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(getContext(), 180), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
