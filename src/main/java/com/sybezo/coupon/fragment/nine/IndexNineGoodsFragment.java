/*
 * Shows the goods of one category in a two-column grid. The category comes in through the
 * "serial_key" argument. lazyLoad clears the page id and the list and then asks the presenter for
 * a fresh first page. Pull to refresh and load more go to the presenter as well. Paging works
 * through pageId: the view gets the next page id through showMessage, and getRequest sends it
 * back. An empty answer either stops or shows a toast and refreshes again, depending on whether
 * the list is already empty.
 */
package com.sybezo.coupon.fragment.nine;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.NinePostGoodsAdapter;
import com.sybezo.coupon.callback.SpanSizeProvider;
import com.sybezo.coupon.contract.CategoryGoodsContract;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.model.nine.IndexNinePostGoodsModel;
import com.sybezo.coupon.model.nine.NinePostHeaderModel;
import com.sybezo.coupon.presenter.NinePostPresenter;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.ToastUtils;

/**
 * desction: 9.9包邮 - 商品
 */

@ContentLayout(value = R.layout.fragment_index_nine_goods_layout)
public class IndexNineGoodsFragment extends BaseMvpFragment<NinePostPresenter>
		implements CategoryGoodsContract.View {

	/*频道列表*/
	@BindView(R.id.recyclerView)
	FeedRootRecyclerView                 recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout                   refreshLayout;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;

	/*适配器*/
	NinePostGoodsAdapter adapter;
	/**
	 * Read from the arguments in initData. getRequest uses its id as nineCid.
	 */
	NinePostHeaderModel.CategoryBean category;
	/**
	 * Reset to "" by lazyLoad, so the first request after it carries no pageId.
	 */
	String pageId;

	@Override
	protected void initData() {
		super.initData();
		// With no arguments, the host activity is finished and the adapter is never created.
		if (getArguments() == null) {
			getHostActivity().finish();
			return;
		}
		category = (NinePostHeaderModel.CategoryBean) getArguments().getSerializable("serial_key");
		/*初始化适配器*/
		adapter = new NinePostGoodsAdapter(new ArrayList());
		adapter.setListener(this);
	}


	@Override
	protected void onFirstLoad() {
		super.onFirstLoad();
		final GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Each item must implement SpanSizeProvider. In this two-span grid, an item
				// returning 2 takes a whole row, and two items returning 1 share a row.
				return ((SpanSizeProvider) adapter.getData().get(position))
						.getSpanSize();
			}
		});
	}

	@Override
	public void lazyLoad() {
		super.lazyLoad();
		pageId = "";
		// The old goods are removed and the view is redrawn before the request, so they do not
		// stay on screen while the new page loads.
		adapter.getData().clear();
		adapter.notifyDataSetChanged();
		presenter.refreshList();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				presenter.loadMore();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				presenter.refreshList();
			}
		});

		adapter.setOnItemClickListener((baseAdapter, view, i) -> {
			onItemClick(baseAdapter, view, i);
		});
	}

	private void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
		// The tapped item must be an IndexNinePostGoodsModel.ListBean. Its numeric id goes to
		// openGoodsDetail as a string, for example 42 becomes "42".
		IndexNinePostGoodsModel.ListBean item = (IndexNinePostGoodsModel.ListBean) adapter.getData().get(i);
		openGoodsDetail(item.getId() + "", item.getGoodsId());
	}

	@Override
	protected void injectDependencies() {
		createComponent().inject(this);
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
		// Pulling up to load more is turned off when the no-network view is hidden.
		refreshLayout.setEnableLoadMore(false);
	}

	@Override
	public SmartRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}

	@Override
	public ListAdapter<com.chad.library.adapter.base.entity.MultiItemEntity> getAdapter() {
		return adapter;
	}

	@Override
	public void showDataFlag(boolean firstNet) {

	}

	@Override
	public boolean showsErrorView() {
		return true;
	}

	@Override
	public Map getRequest() {
		// Keys are sorted: appKey, nineCid, pageId and version. Example: a category with id 3
		// sends nineCid "3".
		TreeMap<String, String> map = new TreeMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("version", "v1.2.2");
		map.put("nineCid", String.valueOf(category.getId()));
		// The next page's id from the last answer; empty before the first page and on a refresh.
		if (!TextUtils.isEmpty(pageId)) {
			map.put("pageId", pageId);
		}
		return map;
	}

	@Override
	public void onLoadDataEnd(boolean lastPage) {

	}

	@Override
	public void showMessage(String pageId) {
		// getRequest sends it as pageId.
		this.pageId = pageId;
	}

	/**
	 * An empty result on an empty list stops here, since a refresh would only bring the same empty
	 * result again. Otherwise it shows a toast and sends another refresh request.
	 */
	@Override
	public void onEmpty() {
		if (adapter.getData().isEmpty()) return;
		ToastUtils.makeText(App.getInstance(), getHostActivity().getResources().getString(R.string.need_refresh)).show();
		presenter.refreshList();
	}

	@Override
	public void onReload() {
		super.onReload();
		// A reload from the error view asks for the first page again.
		presenter.refreshList();
	}
}
