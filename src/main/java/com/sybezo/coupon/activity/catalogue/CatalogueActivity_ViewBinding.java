/*
 * Binds CatalogueActivity's four views from a root view into its fields, including the
 * NavigationLayout used for page info and scroll-to-top, and clears them all on unbind. After
 * unbind has nulled navigationLayout, the activity's scroll listener skips its status updates
 * because it checks that field for null.
 */
package com.sybezo.coupon.activity.catalogue;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.NavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CatalogueActivity_ViewBinding implements Unbinder {
    private CatalogueActivity target;

    public CatalogueActivity_ViewBinding(CatalogueActivity target, View source) {
        this.target = target;


        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.smartRefreshLayout, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'",
                FeedRootRecyclerView.class);
        // A missing or wrongly typed view fails here, with a message naming the field.
        target.navigationLayout = Utils.findRequiredViewAsType(source,
                R.id.navigationLayout, "field 'navigationLayout'",
                NavigationLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progressBar, "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    public void unbind() {
        CatalogueActivity activity = target;
        // Repeated unbind calls throw, because target is cleared on the first call.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.smartRefreshLayout = null;
        activity.recyclerView = null;
        activity.navigationLayout = null;
        activity.progressBar = null;
    }
}
