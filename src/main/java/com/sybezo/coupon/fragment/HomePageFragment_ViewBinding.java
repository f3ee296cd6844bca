/*
 * Connects HomePageFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id under source and writes the typed view straight into the
 * fragment's field. unbind clears those same fields and drops the stored target. The stored
 * fragment is the binding's only state, which is what makes unbind a one-time call. The layout
 * must already be inflated when the constructor runs, because every lookup searches source.
 */
package com.sybezo.coupon.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.HackyViewPager;
import com.sybezo.coupon.widget.NavigationLayout;

/**
 * Binds the fourteen views of the home page. findRequiredViewAsType throws if a view is missing
 * or has another type.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means this binding has already been
   * released.
   */
  private HomePageFragment target;

  /**
   * source is the root that is searched, and each id must be under it. The quoted field name is
   * the text used in the error when a lookup fails.
   */
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Fields are written in this order. If a lookup throws, the fields above it are already set
    // and the rest keep their old values.
    target.parkTableLayout = Utils.findRequiredViewAsType(source, R.id.parkTableLayout, "field 'parkTableLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", HackyViewPager.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.showSubImg = Utils.findRequiredViewAsType(source, R.id.showSubImg, "field 'showSubImg'", ImageView.class);
    target.loadBar = Utils.findRequiredViewAsType(source, R.id.loadBar, "field 'loadBar'", ProgressBar.class);
    target.specialSelectTxt = Utils.findRequiredViewAsType(source, R.id.specialSelectTxt, "field 'specialSelectTxt'", TextView.class);
    target.bgTxt = Utils.findRequiredViewAsType(source, R.id.bgTxt, "field 'bgTxt'", TextView.class);
    target.populLayout = Utils.findRequiredViewAsType(source, R.id.populLayout, "field 'populLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'navigationLayout'", NavigationLayout.class);
    target.historyBtn = Utils.findRequiredViewAsType(source, R.id.historyBtn, "field 'historyBtn'", ImageView.class);
    target.popRecyclerView = Utils.findRequiredViewAsType(source, R.id.popRecyclerView, "field 'popRecyclerView'", RecyclerView.class);
    target.showPopularSubImg = Utils.findRequiredViewAsType(source, R.id.showPopularSubImg, "field 'showPopularSubImg'", ImageView.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.appLayout, "field 'appLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the fields can still be cleared after this.target is set to
    // null.
    HomePageFragment target = this.target;
    // unbind works once. A second call throws, and the fragment's view fields are cleared after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees null in the check above.
    this.target = null;

    // Every field set in the constructor is cleared here. A view added to one list needs adding to
    // the other as well.
    target.parkTableLayout = null;
    target.viewPage = null;
    target.searchEdit = null;
    target.showSubImg = null;
    target.loadBar = null;
    target.specialSelectTxt = null;
    target.bgTxt = null;
    target.populLayout = null;
    target.titleLayout = null;
    target.navigationLayout = null;
    target.historyBtn = null;
    target.popRecyclerView = null;
    target.showPopularSubImg = null;
    target.appLayout = null;
  }
}
