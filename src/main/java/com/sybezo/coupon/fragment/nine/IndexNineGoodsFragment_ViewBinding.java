/*
 * Binds the recycler view, refresh layout and progress bar of IndexNineGoodsFragment from its root
 * view by id. unbind sets those fields to null again.
 */
package com.sybezo.coupon.fragment.nine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexNineGoodsFragment_ViewBinding implements Unbinder {
  private IndexNineGoodsFragment target;

  public IndexNineGoodsFragment_ViewBinding(IndexNineGoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IndexNineGoodsFragment target = this.target;
    // Unbinding twice throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.progressBar = null;
  }
}
