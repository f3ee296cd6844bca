/*
 * Binds the recycler view, refresh layout and progress bar of IndexPickFragment from its root view
 * by id. unbind sets those fields to null again.
 */
package com.sybezo.coupon.fragment.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexPickFragment_ViewBinding implements Unbinder {
  private IndexPickFragment target;

  public IndexPickFragment_ViewBinding(IndexPickFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type. The
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IndexPickFragment target = this.target;
    // A binding can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.progressBar = null;
  }
}
