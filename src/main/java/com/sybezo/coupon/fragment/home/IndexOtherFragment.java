/*
 * Shows a two-column goods grid for one category, with four sort tabs and a sort bar (standLayout)
 * that appears once the list has scrolled past a threshold. The host must call setRecyclerCallback
 * before initData and setAppLayout before initLazyView, since both values are used there without
 * null checks. onAppLayoutHeight supplies the threshold. Sort tabs, the adapter's sort callback,
 * refresh and reload all end in presenter.refreshList. getRequest builds the page parameters from
 * orderBy, the category cid and pageId, which showMessage stores.
 */
package com.sybezo.coupon.fragment.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.IndexHomeAdapter;
import com.sybezo.coupon.contract.SubjectGoodsContract;
import com.sybezo.coupon.callback.RecyclerCallback;
import com.sybezo.coupon.callback.RefreshListener;
import com.sybezo.coupon.callback.SpanSizeProvider;
import com.sybezo.coupon.presenter.HomePresenter;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.good.GoodListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.Logger;
import net.talretra.framework.util.ClickUtils;

/**
 * 其他分类
 */
@ContentLayout(R.layout.fragment_index_other_home_layout)
public class IndexOtherFragment extends BaseMvpFragment<HomePresenter> implements View.OnClickListener,
        IndexHomeAdapter.OnSortListener,
        SubjectGoodsContract.View,
        RefreshListener {

    /**
     * These views are found by hand in initViews, so they stay null until initLazyView has run.
     */
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    LinearLayout standLayout;
    TextView popularityTextView;
    TextView lastTextView;
    TextView sellTextView;
    TextView priceTextView;
    ProgressBar progressBar;

    GridLayoutManager gridLayoutManager;
    IndexHomeAdapter adapter;
    CategoryModel category;
    List<CategoryModel.SubcategoriesBean> subcategories;

    /**
     * orderBy is the code sent as "sort", and orderType is the tab index 0 to 3. They change
     * together: popularity is "0"/0, newest "1"/1, sales "2"/2 and price "6"/3.
     */
    String orderBy = "0";
    /**
     * Filled in initRefreshAndList in the order popularity, newest, sales, price, so an index here
     * equals orderType.
     */
    TextView[] tabViews = new TextView[4];
    RecyclerCallback exposureHelper;

    /**
     * Sum of dy since the last refresh or onScrollToTop. It is compared against scrollThreshold, the
     * app bar height reported through onAppLayoutHeight.
     */
    float scrollOffset = 0;
    /**
     * Zero until onAppLayoutHeight is called. In that case any nonzero scrollOffset passes the
     * check in onScrolled.
     */
    int scrollThreshold;
    int firstVisiblePosition;
    boolean isIdle;// 滚动容器滚动状态
    boolean appBarExpanded;// appbarlayout 状态
    int orderType = 0;
    /**
     * Increases by one for each non-empty result reported through showDataFlag.
     */
    int pageIndex = 1;
    /**
     * Set by showMessage. getRequest sends it as "pageId", or "1" when it is null or empty.
     */
    String pageId;
    AppBarLayout appLayout;
    /**
     * Kept so onDestroyView can remove exactly the listener instance that was added.
     */
    AppBarLayout.OnOffsetChangedListener appBarListener;

    @Override
    protected void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public boolean showsErrorView() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            category = (CategoryModel) getArguments().getSerializable("serial_key");
            // category must be present here, because getSubcategories() and later getCid() are
            // called on it unchecked.
            subcategories = category.getSubcategories();
            adapter = new IndexHomeAdapter(new ArrayList<>());
            adapter.setSubCategories(subcategories);
            // exposureHelper must already be set through setRecyclerCallback, since its current value
            // is handed to the adapter here.
            adapter.setListener(this);
            adapter.setSortListener(this);
            adapter.setGoodsListener(exposureHelper);
        }
    }

    @Override
    public void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);
        // The order matters: initRefreshAndList needs the views from initViews, and
        // initScrollListeners needs the adapter bound to the list.
        initPresenter();
        initViews();
        initRefreshAndList();
        initScrollListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findRootViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findRootViewById(R.id.smartRefreshLayout);
        standLayout = (LinearLayout) findRootViewById(R.id.standLayout);
        popularityTextView = (TextView) findRootViewById(R.id.popularityText);
        lastTextView = (TextView) findRootViewById(R.id.lastText);
        sellTextView = (TextView) findRootViewById(R.id.sellText);
        priceTextView = (TextView) findRootViewById(R.id.priceText);
        progressBar = (ProgressBar) findRootViewById(R.id.progressBar);
        // The bar stays visible until the presenter's first result calls hideProgress.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    protected void initRefreshAndList() {
        adapter.bindToRecyclerView(recyclerView);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh hides the sort bar, clears the scroll total and resets sorting to
                // popularity before reloading.
                standLayout.setVisibility(View.GONE);
                scrollOffset = 0;
                orderBy = "0";
                orderType = 0;
                adapter.selectSortTab(orderType);
                presenter.refreshList();
            }
        });
        gridLayoutManager = new GridLayoutManager(getHostActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no data the single cell spans both columns. Otherwise each item gives its
                // own span, for example 2 for a full-width row or 1 for half, so every item must
                // implement SpanSizeProvider.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    return 2;
                }
                return ((SpanSizeProvider) adapter.getData().get(position)).getSpanSize();
            }
        });
        tabViews[0] = popularityTextView;
        tabViews[1] = lastTextView;
        tabViews[2] = sellTextView;
        tabViews[3] = priceTextView;
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        // Popularity starts highlighted, matching the initial orderType of 0.
        highlightTab(tabViews[0], tabViews);
    }

    @Override
    public void lazyLoad() {
        presenter.refreshList();
    }

    protected void initScrollListeners() {
        // appBarExpanded is true only while the offset is exactly 0, meaning the bar is fully
        // expanded.
        appLayout.setExpanded(true);
        appLayout.addOnOffsetChangedListener(appBarListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    appBarExpanded = true;
                } else {
                    appBarExpanded = false;
                }
            }
        });
        exposureHelper.setupRecycler(recyclerView, isIdle, this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position of the first attached child, used below to tell whether the top item
                // has left the screen.
                firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                scrollOffset += dy;
                Logger.debug("recyclerView " + scrollOffset + "," + scrollThreshold);
                // For example, with a threshold of 300, scrolls of 120, 120 and 80 give 320. The
                // bar then shows, with the current tab re-highlighted, but only if the first
                // visible position is at least 1. Scrolling back below 300 hides it again.
                if (scrollOffset != 0 && scrollOffset >= scrollThreshold) {
                    if (firstVisiblePosition >= 1) {
                        standLayout.setVisibility(View.VISIBLE);
                        highlightTab(tabViews[orderType], tabViews);
                    } else {
                        standLayout.setVisibility(View.GONE);
                    }
                } else {
                    standLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle passes 0 to onScrollStatusChanged, and dragging or settling passes 1. Any other
                // state keeps the previous isIdle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isIdle = true;
                    exposureHelper.onScrollStatusChanged(0);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isIdle = false;
                    exposureHelper.onScrollStatusChanged(1);
                }
                // setupRecycler is called again on every state change so exposureHelper sees the
                // updated isIdle.
                exposureHelper.setupRecycler(recyclerView, isIdle, IndexOtherFragment.this);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dropped while ClickUtils.isBlocked() is true.
                if (ClickUtils.isBlocked()) return;
                // Clicked items must be GoodListModel.ListBean; the field adapter is used because
                // the parameter shadows it.
                GoodListModel.ListBean goods = (GoodListModel.ListBean) IndexOtherFragment.this.adapter.getItem(position);
                openGoodsDetail(goods.getId(), goods.getGoodsId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any tab click shows the bar and scrolls to the top first. The bar ids also re-highlight
        // their tab, while the header ids change only orderBy and orderType. selectSortTab keeps
        // the adapter's header in step either way.
        standLayout.setVisibility(View.VISIBLE);
        adapter.scrollToTop();
        switch (v.getId()) {
            case R.id.popularityText:
                orderBy = "0";
                orderType = 0;
                highlightTab(tabViews[0], tabViews);
                break;
            case R.id.lastText:
                orderBy = "1";
                orderType = 1;
                highlightTab(tabViews[1], tabViews);
                break;
            case R.id.sellText:
                orderBy = "2";
                orderType = 2;
                highlightTab(tabViews[2], tabViews);
                break;
            case R.id.priceText:
                orderBy = "6";
                orderType = 3;
                highlightTab(tabViews[3], tabViews);
                break;
            case R.id.headerPopularityText:
                orderBy = "0";
                orderType = 0;
                break;
            case R.id.headerNewestText:
                orderBy = "1";
                orderType = 1;
                break;
            case R.id.headerSellNoText:
                orderBy = "2";
                orderType = 2;
                break;
            case R.id.headerPriceText:
                orderBy = "6";
                orderType = 3;
                break;
        }
        adapter.selectSortTab(orderType);
        // An unmatched id leaves the order unchanged but still triggers a reload.
        showProgress();
        presenter.refreshList();
    }

    private void highlightTab(TextView selected, TextView[] all) {
        for (TextView one : all) {
            // Matches by reference, so exactly the selected view turns red and all others gray.
            if (one == selected) {
                one.setTextColor(getResources().getColor(R.color.red_D0021B));
            } else {
                one.setTextColor(getResources().getColor(R.color.gray_888888));
            }
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        presenter.refreshList();
    }

    @Override
    public void hideNoNetWorkView() {

    }

    @Override
    public void showDataFlag(boolean isEmpty) {
        if (!isEmpty) {
            pageIndex++;
        }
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
    public void onEmpty() {

    }

    @Override
    public void onLoadDataEnd(boolean isEmptyData) {

    }

    public void setRecyclerCallback(RecyclerCallback helper) {
        this.exposureHelper = helper;
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // Each time the page becomes visible it registers again with exposureHelper and has the
        // adapter report its selected position.
        exposureHelper.setupRecycler(recyclerView, isIdle, this);
        adapter.reportSelectedPosition();
    }

    @Override
    public void onScrollToTop() {
        // Called when the list returns to the top. The scroll total starts over, so the bar stays
        // hidden until the threshold is crossed again.
        scrollOffset = 0;
        standLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // The message text is stored as the page id for the next getRequest.
        pageId = message;
    }

    public void setAppLayout(AppBarLayout appLayout) {
        this.appLayout = appLayout;
    }

    @Override
    public void onDestroyView() {
        // The parent's app bar outlives this view; the next initLazyView adds the listener again.
        if (appLayout != null)
            appLayout.removeOnOffsetChangedListener(appBarListener);
        super.onDestroyView();
    }

    @Override
    public void onAppLayoutHeight(int height) {
        // Uses the app bar height as the scroll distance in onScrolled after which the sort bar
        // may appear.
        this.scrollThreshold = height;
    }

    @Override
    public void onSortSelected(String orderBy, int orderType) {
        // Unlike onClick, this does not re-highlight tabViews. The next onScrolled that shows the
        // bar highlights tabViews[orderType].
        showProgress();
        this.orderBy = orderBy;
        this.orderType = orderType;
        presenter.refreshList();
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
    public Map getRequest() {

        // Each request asks for 50 items, sorted by orderBy, for this single category's cid sent
        // as a string.
        TreeMap<String, Object> request = new TreeMap<>();
        request.put("appKey", "YOUR_APP_KEY");
        request.put("version", "v1.2.2");
        request.put("pageSize", 50);
        if (!TextUtils.isEmpty(pageId)) {
            request.put("pageId", pageId);
        } else {
            request.put("pageId", "1");
        }
        request.put("sort", orderBy);
        request.put("cids", String.valueOf(category.getCid()));
        return request;
    }
}
