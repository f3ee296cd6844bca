/*
 * Fills GoodsCategorySubActivity's eight view fields from the layout by id, and nulls them on
 * unbind. Activity methods that touch these fields, such as hideProgress, the sort-tab clicks or
 * the scroll listener's navigationLayout calls, read null after unbind. The binding therefore has
 * to outlive every callback that uses a view.
 */
package com.sybezo.coupon.activity.goods;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.NavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCategorySubActivity_ViewBinding implements Unbinder {
    private GoodsCategorySubActivity target;

    /**
     * Lookups run in field order, and the first missing id or wrong type throws from Utils, naming
     * the field so that a layout mismatch can be traced.
     */
    public GoodsCategorySubActivity_ViewBinding(GoodsCategorySubActivity target, View view) {
        this.target = target;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
        target.newestTxt = Utils.findRequiredViewAsType(view, R.id.newestTxt, "field 'newestTxt'", TextView.class);
        target.salesVolumeTxt = Utils.findRequiredViewAsType(view, R.id.salesVolumeTxt, "field 'salesVolumeTxt'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(view, R.id.priceTxt, "field 'priceTxt'", TextView.class);
        target.popularityTxt = Utils.findRequiredViewAsType(view, R.id.popularityTxt, "field 'popularityTxt'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.navigationLayout = Utils.findRequiredViewAsType(view, R.id.navigationLayout, "field 'navigationLayout'", NavigationLayout.class);
    }

    @Override
    public void unbind() {
        GoodsCategorySubActivity target = this.target;
        // Bindings can be cleared once; a repeat call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so the binder keeps no reference to the
        // activity afterwards.
        this.target = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.newestTxt = null;
        target.salesVolumeTxt = null;
        target.priceTxt = null;
        target.popularityTxt = null;
        target.progressBar = null;
        target.navigationLayout = null;
    }
}
