/*
 * Looks up the two views of CrazyRankFragment in the inflated root and assigns them to its fields,
 * then clears them on unbind.
 */
package com.sybezo.coupon.fragment.crazyrank;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;

public class CrazyRankFragment_ViewBinding implements Unbinder {
  private CrazyRankFragment target;

  public CrazyRankFragment_ViewBinding(CrazyRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CrazyRankFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
