/*
 * Binds the tab layout, view pager and toolbar fields of CrazyRankingActivity to the views with
 * matching ids, and sets them back to null on unbind. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.sybezo.coupon.activity.crazyrank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import net.talretra.framework.rx.view.TitleModule;

public class CrazyRankingActivity_ViewBinding implements Unbinder {
  private CrazyRankingActivity target;

  public CrazyRankingActivity_ViewBinding(CrazyRankingActivity target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing or holds a view of another type.
    target.centerTabLayout = Utils.findRequiredViewAsType(source, R.id.centerTabLayout, "field 'centerTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", HackyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleModule.class);
  }

  @Override
  public void unbind() {
    CrazyRankingActivity target = this.target;
    // Clearing target marks the bindings as released, which the null check above relies on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTabLayout = null;
    target.viewPage = null;
    target.toolbar = null;
  }
}
