/*
 * Builds a tab pager with one goods page per category. loadHeader builds a header model from
 * NinePostHeaderModel.CategoryBean.getCategoryList() with an empty navigation list. setupTabs then
 * makes an IndexNineGoodsFragment for each category, passing the category under "serial_key". It
 * fits a new pager adapter and links the sliding tabs to the pager. The adapter takes its page
 * count and titles from list and its pages from fragmentList, so the two are filled together.
 * onReload runs the same build again.
 */
package com.sybezo.coupon.fragment.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybezo.coupon.R;
import com.sybezo.coupon.fragment.BaseLazyFragment;
import com.sybezo.coupon.model.nine.NinePostHeaderModel;
import com.sybezo.coupon.widget.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.Logger;

/**
 * desction: 9.9包邮 - 最新
 */

@ContentLayout(value = R.layout.fragment_index_nine_new_layout)
public class IndexNineNewFragment extends BaseLazyFragment {

	/*背景*/
	LinearLayout standLayout;
	/*title*/
	ImageView titleImage;
	/*中间分页*/
	SlidingTabLayout parkTableLayout;
	/*加载内容*/
	HackyViewPager   viewPager;

	/**
	 * Null until the first setupTabs call, and replaced by a new adapter on every call after that.
	 */
	private TabPagerAdapter pagerAdapter;
	/**
	 * Kept in step with list: page i of fragmentList belongs to category i of list. getCount reads
	 * list, and getItem reads fragmentList.
	 */
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

	/**
	 * Empty from initData until setupTabs replaces it with the model's categories.
	 */
	List<NinePostHeaderModel.CategoryBean> list;

	@Override
	public void initLazyView(Bundle savedInstanceState) {
		super.initLazyView(savedInstanceState);
		bindViews();
		// setupTabs uses viewPager and parkTableLayout, so the views must be found first.
		loadHeader();
		initListener();
	}

	private void bindViews() {
		standLayout = (LinearLayout) findRootViewById(R.id.standLayout);
		titleImage = (ImageView) findRootViewById(R.id.titleTxt);
		parkTableLayout = (SlidingTabLayout) findRootViewById(R.id.parkTableLayout);
		viewPager = (HackyViewPager) findRootViewById(R.id.viewPager);
	}

	@Override
	protected void initData() {
		super.initData();
		list = new ArrayList<>();
		Logger.log("onCreateViewLazy = ");
	}

	protected void loadHeader() {
		NinePostHeaderModel model = new NinePostHeaderModel();
		model.setCategory(NinePostHeaderModel.CategoryBean.getCategoryList());
		model.setNavigation(new ArrayList<>());

		showHeader(model);
	}

	protected void initListener() {
		// Runs only the base class's listener setup, and this page adds no listeners of its own.
		super.initListeners();
	}

	private void showHeader(NinePostHeaderModel model) {
		setupTabs(model);
	}

	/**
	 * 初始化Viewpager
	 */
	private void setupTabs(NinePostHeaderModel model) {
		list = model.getCategory();
		fragmentList.clear();
		// On a rebuild, the old adapter and tabs are told of the change and moved back to the
		// first tab before the new pages are made.
		if (null != pagerAdapter) {
			pagerAdapter.notifyDataSetChanged();

			parkTableLayout.setCurrentTab(0);
			parkTableLayout.notifyDataSetChanged();
		}

		for (NinePostHeaderModel.CategoryBean categoryBean : list) {
			Fragment fragment = new IndexNineGoodsFragment();
			Bundle    bundle   = new Bundle();
			// IndexNineGoodsFragment.initData reads its category under this same key.
			bundle.putSerializable("serial_key", categoryBean);
			fragment.setArguments(bundle);

			fragmentList.add(fragment);
		}

		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The offscreen limit equals the category count, so once a page is created it is kept.
		// Example: with 5 categories, every page stays alive while you swipe between tabs.
		viewPager.setOffscreenPageLimit(list.size());
		// SlidingTabLayout takes its tab count and titles from the pager's adapter, so it is
		// linked only after setAdapter.
		parkTableLayout.setViewPager(viewPager);
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onReload() {
		super.onReload();
		loadHeader();
	}

	@Override
	public boolean showsErrorView() {
		return false;
	}

	/**
	 * Page i is fragmentList item i, and its tab title is the title of category i in list.
	 */
	private class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return list.get(position).getTitle();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
	}

}
