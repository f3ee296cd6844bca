/*
 * Shows a two-column staggered list of picked goods, loads it through the presenter page by page
 * and opens a goods detail page when a pick-list item is tapped. The adapter is created in
 * initData and then used by onFirstLoad, initListeners and onBecomeVisible. The presenter gets its
 * request parameters from getRequest. The pageId used there comes from the last showHint call. A
 * scroll helper from outside, given through setRecyclerCallback, gets the list's idle or moving
 * state from the scroll listener and again each time the page becomes visible.
 */
package com.sybezo.coupon.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.HomeMultiTypeAdapter;
import com.sybezo.coupon.callback.RecyclerCallback;
import com.sybezo.coupon.callback.RefreshListener;
import com.sybezo.coupon.callback.StringCallback;
import com.sybezo.coupon.contract.ListTitleContract;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.model.good.GoodPickListModel;
import com.sybezo.coupon.presenter.GoodPickPresenter;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.ClickUtils;

/**
 * desction: 每日必推
 */
@ContentLayout(value = R.layout.fragment_index_pick_layout)
public class IndexPickFragment extends BaseMvpFragment<GoodPickPresenter>
		implements ListTitleContract.View,
		           RefreshListener,
		           StringCallback {

	/**
	 * Set by showHint and read by getRequest. While it is null or empty, the request sends pageId
	 * "1".
	 */
	String                    pageId;
	/*频道列表*/
	@BindView(R.id.recyclerView)
	FeedRootRecyclerView      recyclerView;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout        smartRefreshLayout;
	@BindView(R.id.progressBar)
	ProgressBar               progressBar;
	/*适配器*/
	HomeMultiTypeAdapter      adapter;
	/*记录Recycler滚动状态*/
	RecyclerCallback          scrollHelper;
	/**
	 * Starts false and is only changed by the scroll listener. It is true after an idle state and
	 * false after dragging or settling, and it is passed to scrollHelper.
	 */
	boolean                   isScrollIdle;

	/**
	 * scrollHelper is used here without a null check, so setRecyclerCallback must have been called
	 * before this page first becomes visible.
	 */
	@Override
	public void onBecomeVisible() {
		super.onBecomeVisible();
		scrollHelper.setupRecycler(recyclerView, isScrollIdle, this);
		adapter.reportCurrentIndex();
	}

	@Override
	protected void initData() {
		super.initData();
		/*初始化适配器*/
		adapter = new HomeMultiTypeAdapter(new ArrayList());
		adapter.setKeywordListener(this);
	}

	@Override
	protected void onFirstLoad() {
		super.onFirstLoad();
		// The adapter gets whatever scrollHelper holds now, so it is null if setRecyclerCallback
		// has not been called by the first load.
		adapter.setCallback(scrollHelper);
		recyclerView.setHasFixedSize(true);
		/*纵向两列的StaggeredGridLayoutManager*/
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// With GAP_HANDLING_NONE the layout manager does not move items between the two columns to
		// close gaps, so each item stays in its first column while scrolling.
		layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// With no item animator, inserts and changes show at once with no animation.
		recyclerView.setItemAnimator(null);

		// The first page is requested only after the layout manager and adapter are set, so the
		// results have a list to show in.
		presenter.refreshList();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// onLoadMore asks the presenter for more items, and onRefresh refreshes the list.
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				presenter.loadMore();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				presenter.refreshList();
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
				// Taps that ClickUtils reports as blocked are dropped.
				if (ClickUtils.isBlocked()) {
					return;
				}
				// Rows may be of several types, and only GoodPickListModel.ListBean rows open a
				// detail page. Other row types ignore the tap.
				Object object = adapter.getData().get(position);

				if (object instanceof GoodPickListModel.ListBean) {
					GoodPickListModel.ListBean item = (GoodPickListModel.ListBean) adapter.getData().get(position);
					openGoodsDetail(item.getId(), item.getGoodsId());
				}
			}
		});

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Idle reports 0 to the helper, and dragging or settling report 1. Any other state
				// leaves isScrollIdle as it was.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					isScrollIdle = true;
					if (scrollHelper != null) {
						scrollHelper.onScrollStatusChanged(0);
					}
				} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
						   newState == RecyclerView.SCROLL_STATE_SETTLING) {
					isScrollIdle = false;
					if (scrollHelper != null) {
						scrollHelper.onScrollStatusChanged(1);
					}
				}
				// Runs after every state change, so scrollHelper is set up again with the latest
				// idle flag.
				scrollHelper.setupRecycler(recyclerView, isScrollIdle, IndexPickFragment.this);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	@Override
	protected void injectDependencies() {
		createComponent().inject(this);
	}

	/**
	 * 设置滚动回调
	 */
	public void setRecyclerCallback(RecyclerCallback scrollCallback) {
		this.scrollHelper = scrollCallback;
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideNoNetWorkView() {

	}

	@Override
	public SmartRefreshLayout getRefreshLayout() {
		return smartRefreshLayout;
	}

	@Override
	public ListAdapter<com.chad.library.adapter.base.entity.MultiItemEntity> getAdapter() {
		return adapter;
	}

	@Override
	public void showDataFlag(boolean firstNet) {

	}

	@Override
	public void onScrollToTop() {

	}

	@Override
	public Map getRequest() {
		// A TreeMap keeps the keys sorted, so the parameters come out as appKey,
		// monthSalesLowerLimit, pageId, pageSize, version. pageSize is the Integer 50, and the
		// other values are strings.
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("version", "v1.2.2");
		map.put("pageSize", 50);

		// TextUtils.isEmpty is true for both null and "". With no page id stored yet, the request
		// asks for page "1".
		if (!TextUtils.isEmpty(pageId)) {
			map.put("pageId", pageId);
		} else {
			map.put("pageId", "1");
		}
		map.put("monthSalesLowerLimit", "500");
		return map;
	}

	@Override
	public void onLoadDataEnd(boolean lastPage) {

	}

	@Override
	public void showHint(String pageId) {
		// Keeps the id for the next getRequest, so the following load asks for that page.
		this.pageId = pageId;
	}
}
