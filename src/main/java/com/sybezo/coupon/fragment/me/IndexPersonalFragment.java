/*
 * Shows the personal page. initLazyView sets up the presenter, finds the views, builds the
 * share-menu adapter and then attaches the listeners, in that order. Taps on views are sent by id
 * through onClick to the settings screen, web pages, the app market or a bottom share dialog. The
 * dialog is built on the first share tap and then reused. Its rows come from the take_pic_array
 * string array, and a tap on row 0 shares the promo text through TextShareHelper. Any tap on a
 * menu row closes the dialog.
 */
package com.sybezo.coupon.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.HelpPages;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.SettingActivity;
import com.sybezo.coupon.contract.SimpleView;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.permission.PermissionCallback;
import com.sybezo.coupon.presenter.CouponPresenter;
import com.sybezo.coupon.share.TextShareHelper;
import com.sybezo.coupon.utils.FlagUtil;
import com.sybezo.coupon.widget.BottomDialog;
import com.hedan.textdrawablelibrary.TextViewDrawable;

import java.util.Arrays;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.ClickUtils;

/**
 * desction: 个人页面
 */

@ContentLayout(value = R.layout.fragment_index_personal_layout)
public class IndexPersonalFragment extends BaseMvpFragment<CouponPresenter>
		implements View.OnClickListener, SimpleView, PermissionCallback {

	/*设置*/
	ImageButton        settingButton;
	/*头部*/
	RelativeLayout     footLayout;
	/*我的订单*/
	TextViewDrawable   myOrderText;
	/*我的购物车*/
	TextViewDrawable   myShopCartText;
	/*领券教程*/
	RelativeLayout     takeCouponHelpLayout;
	/*我的收藏*/
	RelativeLayout     myCollectLayout;
	/*登录*/
	TextView           loginText;
	/*分享*/
	RelativeLayout     shareAppLayout;
	/*反馈*/
	RelativeLayout     feedBackLayout;
	/*版本*/
	TextView           versionText;
	/*Dialog*/
	BottomDialog        bottomDialog;
	/**
	 * Holds one row per string of take_pic_array. It is shared with bottomDialog, which is built
	 * on the first share tap.
	 */
	BottomItemAdapter   itemAdapter;
	/*关于*/
	String              aboutUrl = "http://about.example/index.php?r=index/about&app_id=YOUR_APP_ID";

	@Override
	public void initLazyView(Bundle savedInstanceState) {
		super.initLazyView(savedInstanceState);
		initPresenter();
		bindViews();
		// bindListeners attaches a listener to itemAdapter and to the found views, so both
		// initBottomAdapter and bindViews must run before it.
		initBottomAdapter();
		bindListeners();
	}


	protected void initBottomAdapter() {
		/*底部菜单*/
		List<String> items = Arrays.asList(getResources().getStringArray(R.array.take_pic_array));
		itemAdapter = new BottomItemAdapter(R.layout.custom_bottom_item, items);
		itemAdapter.setOnItemClickListener((baseAdapter, view, i) -> {
			onDialogItemClick(baseAdapter, view, i);
		});
	}

	/**
	 * 对话框item点击
	 */
	private void onDialogItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
		// A tap may come when the dialog was never built or is already closed, so it is dismissed
		// only if it exists and is showing.
		if (null != bottomDialog && bottomDialog.isShowing()) {
			bottomDialog.dismiss();
		}
	}

	private void bindViews() {
		// Each cast expects the view with that id in fragment_index_personal_layout to be of this
		// type, or a ClassCastException is thrown.
		settingButton = (ImageButton) findRootViewById(R.id.settingBtn);                           // 设置
		footLayout = (RelativeLayout) findRootViewById(R.id.footLayout);                        // 头部
		myOrderText = (TextViewDrawable) findRootViewById(R.id.myOrderTxt);                        // 我的订单
		myShopCartText = (TextViewDrawable) findRootViewById(R.id.myShopCarTxt);                // 我的购物车
		takeCouponHelpLayout = (RelativeLayout) findRootViewById(R.id.takeCouponHelpLayout);    // 领券教程
		myCollectLayout = (RelativeLayout) findRootViewById(R.id.myCollectLayout);                // 我的收藏
		loginText = (TextView) findRootViewById(R.id.loginTxt);                                    // 登录
		shareAppLayout = (RelativeLayout) findRootViewById(R.id.shareAppLayout);                // 分享
		feedBackLayout = (RelativeLayout) findRootViewById(R.id.feekBackLayout);                // 反馈
		versionText = (TextView) findRootViewById(R.id.versionTxt);                                // 版本
	}

	protected void bindListeners() {
		settingButton.setOnClickListener(this);
		footLayout.setOnClickListener(this);
		myOrderText.setOnClickListener(this);
		myShopCartText.setOnClickListener(this);
		feedBackLayout.setOnClickListener(this);
		takeCouponHelpLayout.setOnClickListener(this);
		loginText.setOnClickListener(this);
		shareAppLayout.setOnClickListener(this);
		myCollectLayout.setOnClickListener(this);

		// BaseQuickAdapter keeps a single item click listener. This call replaces the one set in
		// initBottomAdapter, so taps on menu rows reach onMenuItemClick.
		itemAdapter.setOnItemClickListener((baseAdapter, view, i) -> {
			onMenuItemClick(baseAdapter, view, i);
		});
	}

	private void onMenuItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
		// Only row 0 shares. Example: a tap on row 1 shares nothing and just closes the dialog.
		if (i == 0) {
			TextShareHelper textShareHelper = new TextShareHelper(getHostActivity());
			textShareHelper.setSubject("");
			textShareHelper.setText(HelpPages.ShareText.promoText);
			textShareHelper.share();
		}
		// The menu rows live inside bottomDialog, which the share tap creates before showing, so
		// it is not null here.
		bottomDialog.dismiss();
	}

	@Override
	protected void onBecomeVisible() {
		super.onBecomeVisible();
	}

	@Override
	public void onClick(View v) {
		// Only these ids are handled. Clicks on other registered views, such as login, collect
		// and footLayout, do nothing here.
		switch (v.getId()) {

			/*设置*/
			case R.id.settingBtn:
				Intent intent = new Intent(getHostActivity(), SettingActivity.class);
				// Request code 10004. The result only goes to the super class in onActivityResult.
				startActivityForResult(intent, 10004);
				break;

			/*我的订单*/
			case R.id.myOrderTxt:
				openWebView("https://h5.m.taobao.com/mlapp/olist.html", 30002, false);
				break;
			/*我的购物车*/
			case R.id.myShopCarTxt:
				openWebView("https://h5.m.taobao.com/mlapp/cart.html", 30001, false);
				break;
			/*领券教程*/
			case R.id.takeCouponHelpLayout:
				openWebView(aboutUrl, 30013, false);
				break;
			/*反馈*/
			case R.id.feekBackLayout:
				// Taps that ClickUtils reports as blocked are dropped before the app market opens.
				if (ClickUtils.isBlocked()) {
					return;
				}
				FlagUtil.openAppMarket(getHostActivity());
				break;
			/*分享*/
			case R.id.shareAppLayout:
				// Built on the first share tap with itemAdapter as its content, and reused after
				// that.
				if (null == bottomDialog) {
					bottomDialog = new BottomDialog(getHostActivity(), itemAdapter);
				}
				bottomDialog.show();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void injectDependencies() {
		createComponent().inject(this);
	}

	@Override
	public void onPermissionResult(Boolean success) {

	}

	/**
	 * Puts each menu string into the tv_custom_buttom_item view of its row. As a static nested
	 * class, it holds no reference to the fragment.
	 */
	private static class BottomItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		BottomItemAdapter(int layoutResId, List<String> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			helper.setText(R.id.tv_custom_buttom_item, item);
		}
	}

}
