/*
 * Shows product search results for one keyword in a paged list that can be sorted four ways.
 * initData reads the keyword from the arguments, and onFirstLoad sets up the list and asks the
 * presenter for the first page. The sort tabs and the pull gestures then call refresh or loadMore,
 * and getRequest builds the query from the current keyword and orderBy each time it is called. The
 * scroll listener's idle flag decides whether a tap on the navigation layout jumps back to the
 * top. Empty results, page info and messages arrive back through the contract callbacks.
 */
package com.sybezo.coupon.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.SearchProductAdapter;
import com.sybezo.coupon.activity.search.SearchProductResultActivity;
import com.sybezo.coupon.contract.SearchProductContract;
import com.sybezo.coupon.presenter.SearchListPresenter;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.model.search.SearchProductDataModel;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.NavigationLayout;
import com.sybezo.coupon.widget.ItemDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.ClickUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

@ContentLayout(R.layout.fragment_search_result_show_layout)
public class SearchProductResultShowFragment extends BaseMvpFragment<SearchListPresenter> implements View.OnClickListener, SearchProductContract.View {
    /**
     * Sort value sent as "sort" by getRequest; its start value matches the sales-volume tab that
     * onFirstLoad highlights.
     */
    String orderBy = "total_sales_des";
    String keyword = "";
    /**
     * Only written, by showMessage; nothing shown here reads it.
     */
    String searchTag = "";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.popularityTxt)
    TextView popularityTxt;
    @BindView(R.id.newestTxt)
    TextView newestTxt;
    @BindView(R.id.salesVolumeTxt)
    TextView salesVolumeTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.navigationLayout)
    NavigationLayout navigationLayout;
    SearchProductAdapter adapter;
    /**
     * Starts false, so a navigation tap does nothing until the list has once reached the idle
     * scroll state.
     */
    boolean scrollIdle;

    @Override
    public void initData() {
        super.initData();
        // The adapter is built here so initListeners can attach to it; it is bound to the
        // RecyclerView only later, in onFirstLoad.
        adapter = new SearchProductAdapter(R.layout.item_search_product_result_goods_detail, new ArrayList<>());
        adapter.setListener(this);
        // Without arguments the host activity is finished, and keyword stays "".
        if (getArguments() != null) {
            keyword = getArguments().getString("string_key");
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Adds a 0.5-dimension divider in gray c8c8c8 between items; the zero arguments leave the
        // other offsets unset.
        recyclerView.addItemDecoration(new ItemDividerDecoration(getHostActivity(),
                0,
                (int) getResources().getDimension(R.dimen.dimen_0_5),
                getResources().getColor(R.color.gray_c8c8c8),
                0,
                0));
        recyclerView.setAdapter(adapter);
        // The highlight is set before the first load so the red tab matches the default orderBy.
        highlightSortView(salesVolumeTxt);
        // The first page comes from loadMore rather than refresh.
        presenter.loadMore();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        popularityTxt.setOnClickListener(this);
        newestTxt.setOnClickListener(this);
        salesVolumeTxt.setOnClickListener(this);
        priceTxt.setOnClickListener(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        // Tracks the scroll state: idle sets scrollIdle and scroll status 0, while dragging or
        // settling clears it and sets status 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                    if (navigationLayout != null)
                        navigationLayout.setScrollStatus(0);
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                            || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        scrollIdle = false;
                        if (navigationLayout != null)
                            navigationLayout.setScrollStatus(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        navigationLayout.setOnClickListener(v -> onNavigationClick(v));
    }

    /**
     * Returns early while ClickUtils reports clicks as blocked; otherwise opens the detail page
     * with the item's id and goods id.
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (ClickUtils.isBlocked()) {
            return;
        }
        SearchProductDataModel.ListBean item = adapter.getData().get(position);
        openGoodsDetail(item.getId(), item.getGoodsId());
    }

    // Only jumps back to the first item once scrolling has stopped
    private void onNavigationClick(View v) {
        if (scrollIdle) {
            if (adapter.getData().size() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ListAdapter<SearchProductDataModel.ListBean> getAdapter() {
        return adapter;
    }

    @Override
    protected void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public Map getRequest() {
        // A TreeMap keeps the keys in sorted order, so the request entries come out in the same
        // order on every call.
        TreeMap treeMap = new TreeMap();
        treeMap.put("appKey", "YOUR_APP_KEY");
        treeMap.put("version", "v1.2.1");
        treeMap.put("type", "0");
        treeMap.put("keyWords", keyword);
        treeMap.put("sort", orderBy);
        return treeMap;
    }

    @Override
    public void hideNoNetWorkView() {

    }

    /**
     * Each tab stores its own sort value and turns red. The shared tail then shows the progress
     * bar and asks for a fresh first page with the new sort.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popularityTxt:
                orderBy = "3";
                highlightSortView(popularityTxt);
                break;
            case R.id.newestTxt:
                orderBy = "1";
                highlightSortView(newestTxt);
                break;
            case R.id.salesVolumeTxt:
                orderBy = "total_sales_des";
                highlightSortView(salesVolumeTxt);
                break;
            case R.id.priceTxt:
                orderBy = "price_des";
                highlightSortView(priceTxt);
                break;
        }
        showProgress();
        presenter.refresh();
    }

    private void highlightSortView(TextView textView) {
        // Exactly one tab, the given one, turns red D0021B; the other three turn gray 888888.
        for (TextView t : new TextView[]{popularityTxt, newestTxt, salesVolumeTxt, priceTxt}) {
            if (t == textView)
                t.setTextColor(getResources().getColor(R.color.red_D0021B));
            else
                t.setTextColor(getResources().getColor(R.color.gray_888888));
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean showsErrorView() {
        return true;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A true flag replaces the content with a no-data fragment through the host, which must be a
     * SearchProductResultActivity or the cast fails. A false flag does nothing.
     */
    @Override
    public void showDataFlag(boolean showNoDataFlag) {
        if (showNoDataFlag) {
            SearchCouponNoDataFragment searchCouponNoDataFragment = new SearchCouponNoDataFragment();
            ((SearchProductResultActivity) getHostActivity()).showFragment(searchCouponNoDataFragment);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        presenter.refresh();
    }

    @Override
    public void showMessage(String message) {
        searchTag = message;
    }

    /**
     * An empty result asks for a fresh first page, unless the list is empty too: then a refresh
     * would only bring the same empty result again.
     */
    @Override
    public void onEmpty() {
        if (adapter.getData().isEmpty()) return;
        presenter.refresh();
    }

    @Override
    public void onFallback(String total, String position) {
        // The total and position strings go to the navigation layout unchanged.
        navigationLayout.setPageInfo(total, position);
    }

    @Override
    public void onLoadDataEnd(boolean footerLayoutVisible) {

    }
}
