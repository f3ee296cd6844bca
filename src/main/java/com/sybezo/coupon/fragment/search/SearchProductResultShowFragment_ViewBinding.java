/*
 * Binds the fragment's view fields to views in the inflated layout, and clears them again when
 * unbind is called. The constructor fills every field once; unbind nulls the same fields and can
 * run only once.
 */
package com.sybezo.coupon.fragment.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.NavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductResultShowFragment_ViewBinding implements Unbinder {
  private SearchProductResultShowFragment target;

  public SearchProductResultShowFragment_ViewBinding(SearchProductResultShowFragment target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type. ButterKnife throws
    // an error naming the quoted field if the view is missing or has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.popularityTxt = Utils.findRequiredViewAsType(source, R.id.popularityTxt, "field 'popularityTxt'", TextView.class);
    target.newestTxt = Utils.findRequiredViewAsType(source, R.id.newestTxt, "field 'newestTxt'", TextView.class);
    target.salesVolumeTxt = Utils.findRequiredViewAsType(source, R.id.salesVolumeTxt, "field 'salesVolumeTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'navigationLayout'", NavigationLayout.class);
  }

  /**
   * Clears the target before nulling the views, so a second call throws IllegalStateException
   * instead of touching a released fragment.
   */
  @Override
  public void unbind() {
    SearchProductResultShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.popularityTxt = null;
    target.newestTxt = null;
    target.salesVolumeTxt = null;
    target.priceTxt = null;
    target.progressBar = null;
    target.navigationLayout = null;
  }
}
