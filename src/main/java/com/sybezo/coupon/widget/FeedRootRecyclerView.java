package com.sybezo.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The root list of a feed. Feed rows hold horizontal lists, banners and grids of their own, so
 * it scrolls only on drags along its own direction, as BetterRecyclerView does.
 */
public class FeedRootRecyclerView extends BetterRecyclerView {

    public FeedRootRecyclerView(Context context) {
        super(context);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
