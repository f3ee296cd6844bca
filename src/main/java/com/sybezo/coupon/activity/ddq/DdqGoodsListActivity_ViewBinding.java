/*
 * Binds the title strip and view pager fields of DdqGoodsListActivity to the views with matching
 * ids, and sets them back to null on unbind. Each lookup throws if its view is missing or of
 * another type, and a second unbind throws IllegalStateException.
 */
package com.sybezo.coupon.activity.ddq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.HackyViewPager;

public class DdqGoodsListActivity_ViewBinding implements Unbinder {
  private DdqGoodsListActivity target;

  public DdqGoodsListActivity_ViewBinding(DdqGoodsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    DdqGoodsListActivity target = this.target;
    // target is cleared on the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
  }
}
