/*
 * Binds the four view fields of HotActivityGoodsActivity to the views with matching ids in the
 * given source view, and sets them back to null on unbind. The constructor needs the layout
 * already in place, since each lookup is required, and unbind may run only once.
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

public class HotActivityGoodsActivity_ViewBinding implements Unbinder {
  private HotActivityGoodsActivity target;

  public HotActivityGoodsActivity_ViewBinding(HotActivityGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or its view has
    // another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'navigationLayout'", NavigationLayout.class);
  }

  @Override
  public void unbind() {
    HotActivityGoodsActivity target = this.target;
    // target serves as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.navigationLayout = null;
  }
}
