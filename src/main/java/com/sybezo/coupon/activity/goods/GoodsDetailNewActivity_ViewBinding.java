/*
 * Connects GoodsDetailNewActivity's fields to the views in a given view tree and forwards six
 * views' clicks to its onViewClicked. The constructor looks up each id, casts the view to the
 * field's type and assigns it, and for each clickable view it installs a debouncing listener and
 * keeps that view in a field of its own. unbind must come after construction and may run only
 * once: it clears the target first, then nulls every activity field, then detaches the six click
 * listeners.
 */
package com.sybezo.coupon.activity.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.BetterRecyclerView;

public class GoodsDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private GoodsDetailNewActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View leftView;

  private View iconView;

  private View backBtnView;

  private View buyLayoutView;

  private View shareBtnView;

  private View notUseLayoutView;

  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and the method where there is one, so a missing or
    // wrongly typed view raises an error that says which binding failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goodsRecyclerView, "field 'recyclerView'", BetterRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable has run, so a
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding here are only assigned; title, titlel, titler and
    // collectLayout get their listeners in the activity's bindListeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    // The icon is bound to onViewClicked, but that method has no case for its id, so a tap on it
    // does nothing.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titlel = Utils.findRequiredViewAsType(source, R.id.titlel, "field 'titlel'", TextView.class);
    target.titler = Utils.findRequiredViewAsType(source, R.id.titler, "field 'titler'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showFunctionLayout = Utils.findRequiredViewAsType(source, R.id.showFunctionLayout, "field 'showFunctionLayout'", RelativeLayout.class);
    target.buyPriceTxt = Utils.findRequiredViewAsType(source, R.id.buyPriceTxt, "field 'buyPriceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyLayout, "field 'buyLayout' and method 'onViewClicked'");
    target.buyLayout = Utils.castView(view, R.id.buyLayout, "field 'buyLayout'", RelativeLayout.class);
    buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.originalPriceTxt = Utils.findRequiredViewAsType(source, R.id.originalPriceTxt, "field 'originalPriceTxt'", TextView.class);
    // collectLayout's click goes to onCollectClicked, which the activity attaches itself in
    // bindListeners.
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collectLayout, "field 'collectLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.notUseLayout, "field 'notUseLayout' and method 'onViewClicked'");
    target.notUseLayout = Utils.castView(view, R.id.notUseLayout, "field 'notUseLayout'", RelativeLayout.class);
    notUseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collectImg, "field 'collectImg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Clearing target before the field resets makes a second call throw IllegalStateException
   * instead of touching the activity again.
   */
  @Override
  public void unbind() {
    GoodsDetailNewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.recyclerView = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.titlel = null;
    target.titler = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.showFunctionLayout = null;
    target.buyPriceTxt = null;
    target.buyLayout = null;
    target.originalPriceTxt = null;
    target.collectLayout = null;
    target.notUseLayout = null;
    target.collectImg = null;
    target.progressBar = null;

    // The listeners are removed through the saved views, because the activity's own fields are
    // already null at this point.
    leftView.setOnClickListener(null);
    leftView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    buyLayoutView.setOnClickListener(null);
    buyLayoutView = null;
    notUseLayoutView.setOnClickListener(null);
    notUseLayoutView = null;
  }
}
