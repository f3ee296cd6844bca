/*
 * Looks up the three views of BrandGoodsListActivity inside a given root view and assigns them to
 * its fields, then clears those fields on unbind. Each lookup goes through findRequiredViewAsType,
 * whose quoted description names the field when the view is missing or has another type.
 */
package com.sybezo.coupon.activity.brand;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandGoodsListActivity_ViewBinding implements Unbinder {
    private BrandGoodsListActivity target;

    public BrandGoodsListActivity_ViewBinding(BrandGoodsListActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.smartRefreshLayout, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'",
                FeedRootRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progressBar, "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    public void unbind() {
        BrandGoodsListActivity activity = target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.smartRefreshLayout = null;
        activity.recyclerView = null;
        activity.progressBar = null;
    }
}
