/*
 * Looks up the refresh layout, list and progress bar of DdqNewFragment in the inflated root, and
 * clears those fields on unbind.
 */
package com.sybezo.coupon.fragment.ddq;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DdqNewFragment_ViewBinding implements Unbinder {
    private DdqNewFragment target;

    public DdqNewFragment_ViewBinding(DdqNewFragment target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view is of another type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DdqNewFragment target = this.target;
        // The target is cleared on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.progressBar = null;
    }
}
