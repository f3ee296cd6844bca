/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves here. Only the members
 * the app calls are written; no XML attributes are read.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, one per entry of setImages, each shown through the image loader. With auto
 * play on and more than one image, it turns to the next page (after the last, the first) each
 * time the delay has passed since the last page change. The setters take effect on start().
 */
public class Banner extends FrameLayout {
    private static final int DOT_SELECTED_COLOR = 0xFFFFFFFF;
    private static final int DOT_UNSELECTED_COLOR = 0x88FFFFFF;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<View> mImageViews = new ArrayList<>();
    private List<?> mImageUrls = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean mIsAutoPlay = true;
    private int mDelayTime = 2000;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // From the last page this calls setCurrentItem(0), so the pager scrolls back across
            // every page, unlike the library, which pads its adapter with extra pages to keep
            // turning forward.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = dp(10);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        addView(mIndicator, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                scheduleNextPage();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * BannerConfig.CIRCLE_INDICATOR shows the dots; any other style shows none.
     */
    public Banner setBannerStyle(int bannerStyle) {
        // Any style other than CIRCLE_INDICATOR shows nothing here, unlike the library, where
        // NUM_INDICATOR, for one, shows a page count.
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * On by default.
     */
    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * Milliseconds each page stays in auto play; 2000 by default.
     */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /**
     * Builds the pages from the images and loader set so far, shows the first and starts auto
     * play.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(mTask);
        mImageViews.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View imageView = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mImageViews.add(imageView);
            if (mBannerStyle == BannerConfig.CIRCLE_INDICATOR && mImageUrls.size() > 1) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
                dotParams.leftMargin = dp(3);
                dotParams.rightMargin = dp(3);
                mIndicator.addView(dot, dotParams);
            }
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        updateIndicator(0);
        scheduleNextPage();
        return this;
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((GradientDrawable) mIndicator.getChildAt(i).getBackground())
                    .setColor(i == position ? DOT_SELECTED_COLOR : DOT_UNSELECTED_COLOR);
        }
    }

    /**
     * Auto play keeps running while the banner is touched, unlike the library, whose
     * dispatchTouchEvent stops it on ACTION_DOWN and starts it again on ACTION_UP.
     */
    private void scheduleNextPage() {
        removeCallbacks(mTask);
        if (mIsAutoPlay && mImageViews.size() > 1) {
            postDelayed(mTask, mDelayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNextPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
