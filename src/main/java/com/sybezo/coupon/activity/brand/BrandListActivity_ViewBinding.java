/*
 * Finds the three views BrandListActivity declares with @BindView inside a root view, assigns them
 * to its package-private fields, and nulls them again on unbind.
 */
package com.sybezo.coupon.activity.brand;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandListActivity_ViewBinding implements Unbinder {
    private BrandListActivity target;

    public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and
        // puts the quoted field description in its message.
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
        BrandListActivity activity = target;
        // target doubles as the bound flag: null means unbind already ran, so a repeated call
        // throws.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.smartRefreshLayout = null;
        activity.recyclerView = null;
        activity.progressBar = null;
    }
}
