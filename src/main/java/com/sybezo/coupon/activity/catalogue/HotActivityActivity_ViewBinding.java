/*
 * Fills HotActivityActivity's recyclerView, smartRefreshLayout and progressBar from a root view
 * and nulls them on unbind. The activity's onInitData and bindListeners read these fields, so they
 * rely on this lookup having assigned them.
 */
package com.sybezo.coupon.activity.catalogue;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotActivityActivity_ViewBinding implements Unbinder {
    private HotActivityActivity target;

    public HotActivityActivity_ViewBinding(HotActivityActivity target, View source) {
        this.target = target;


        // Each view id must exist with the given type, or binding fails with the quoted field
        // name.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'",
                FeedRootRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.smartRefreshLayout, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progressBar, "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    public void unbind() {
        HotActivityActivity activity = target;
        // target is nulled on the first unbind, so a second call throws IllegalStateException.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.recyclerView = null;
        activity.smartRefreshLayout = null;
        activity.progressBar = null;
    }
}
