/*
 * Shows a paged two-column grid of goods for one subcategory, with four sort tabs, pull-to-refresh
 * and load-more. The subcategory comes from the "serial_key" extra in onPreInit. Its name sets the
 * title, and its id goes into every request built by getRequest. The presenter drives loading
 * through loadMore and refresh, this view exposes the request, refresh layout and adapter through
 * the contract, and the adapter reports back through the LoadCallback methods. The state shared
 * across these calls is the sort key in orderBy and the paging key in pageId, which showMessage
 * updates and a sort-tab click resets.
 */
package com.sybezo.coupon.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.adapter.SubCategoryGoodListAdapter;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.contract.TabGoodListContract;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.presenter.TabGoodListPresenter;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.NavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.rx.view.TitleManager;
import net.talretra.framework.util.ClickUtils;
import net.talretra.framework.util.ToastUtils;

@ContentLayout(R.layout.activity_goods_sub_category_layout)
public class GoodsCategorySubActivity extends BaseMvpActivity<TabGoodListPresenter> implements View.OnClickListener,
        TabGoodListContract.View, LoadCallback {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.newestTxt)
    TextView newestTxt;
    @BindView(R.id.salesVolumeTxt)
    TextView salesVolumeTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.popularityTxt)
    TextView popularityTxt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.navigationLayout)
    NavigationLayout navigationLayout;

    SubCategoryGoodListAdapter adapter;

    CategoryModel.SubcategoriesBean subCategory;

    /**
     * The sort value sent in every request until a tab is clicked.
     */
    String orderBy = "average";
    /**
     * The paging key for the next request; null or empty means the first page.
     */
    String pageId;
    /**
     * Written by the scroll listener and read by scrollToTop.
     */
    boolean scrollIdle;

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        // Without a subcategory, the builder keeps its default title.
        return subCategory == null ? builder : builder.setTitleText(subCategory.getSubcname());
    }

    @Override
    public void onPreInit() {
        super.onPreInit();

        if (getIntent() != null && getIntent().getExtras() != null) {
            subCategory = (CategoryModel.SubcategoriesBean) getIntent().getExtras().getSerializable("serial_key");
            // The adapter exists only when extras were present; onInitData and bindListeners
            // return early while the page is finishing, so they never reach a null adapter.
            adapter = new SubCategoryGoodListAdapter(R.layout.item_goods_sub_category_layout, new ArrayList<>());
            adapter.setCallback(this);
        } else {
            finish();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Without extras onPreInit finished the page, and nothing is built.
        if (isFinishing()) return;
        // Two goods per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // The first page loads through loadMore while pageId is still null, so getRequest asks for
        // page "1".
        presenter.loadMore();
        // The popularity tab is marked at start, before any tab click has changed orderBy.
        highlightSortTab(popularityTxt);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // This is the same guard as in onInitData: a page finished for missing extras attaches no
        // listeners.
        if (isFinishing()) return;
        // Load-more fires on its own when the list reaches its end, rather than waiting for a
        // pull.
        smartRefreshLayout.setEnableAutoLoadMore(true);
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
        // Item taps go to onItemClick with the position in the adapter's data.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-to-top from the navigation layout is only allowed while the list is idle
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GoodsCategorySubActivity.this.scrollIdle = true;
                    if (navigationLayout != null) {
                        navigationLayout.setScrollStatus(0);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Dragging and settling both count as moving, so scrollToTop ignores taps
                    // until the list stops.
                    GoodsCategorySubActivity.this.scrollIdle = false;
                    if (navigationLayout != null) {
                        navigationLayout.setScrollStatus(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        popularityTxt.setOnClickListener(this);
        newestTxt.setOnClickListener(this);
        salesVolumeTxt.setOnClickListener(this);
        priceTxt.setOnClickListener(this);
        // Tapping the navigation layout tries to scroll the list back to the first item.
        navigationLayout.setOnClickListener(view -> scrollToTop(view));
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // When ClickUtils reports a block, the tap is dropped without opening anything.
        if (ClickUtils.isBlocked()) {
            return;
        }

        GoodListModel.ListBean listBean = adapter.getData().get(position);
        Intent intent = new Intent(this, GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        // The numeric id becomes a String by concatenation and the goods id is passed as is; both
        // travel in one serializable bean under "serial_key".
        intentGoodsDetailBean.setId(listBean.getId() + "");
        intentGoodsDetailBean.setGoodsId(listBean.getGoodsId());
        bundle.putSerializable("serial_key", intentGoodsDetailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void scrollToTop(View v) {
        // Scrolling to the top needs an idle list and at least one item; otherwise the tap does
        // nothing.
        if (this.scrollIdle && adapter.getData().size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
    }

    @Override
    public boolean isErrorPageEnabled() {
        // Enables the error page; onReloadRequested below refreshes the list when a reload is
        // asked for.
        return true;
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
    public void showDataFlag(boolean hasData) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideNoNetWorkView() {

    }

    @Override
    public void onLoadDataEnd(boolean hasMore) {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ListAdapter<GoodListModel.ListBean> getAdapter() {
        // Returns the same adapter the grid shows, as the contract view requires.
        return adapter;
    }

    @Override
    public Map getRequest() {
        // A raw TreeMap, so entries iterate sorted by key; pageSize goes in as an Integer, while
        // the other values are Strings.
        TreeMap treeMap = new TreeMap();
        treeMap.put("appKey", "YOUR_APP_KEY");
        treeMap.put("version", "v1.2.2");
        treeMap.put("pageSize", 50);

        // TextUtils.isEmpty is true for both null and "", so the first request and any request
        // after a sort change ask for page "1"; after showMessage("p2"), the next request carries
        // "p2".
        if (!TextUtils.isEmpty(pageId)) {
            treeMap.put("pageId", pageId);
        } else {
            treeMap.put("pageId", "1");
        }

        treeMap.put("sort", orderBy);
        // subCategory must be non-null by the time the presenter builds a request; its id is
        // converted with String.valueOf.
        treeMap.put("subcid", String.valueOf(subCategory.getSubcid()));
        return treeMap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.priceTxt:
                // Each tab stores its own sort code in orderBy and highlights itself; getRequest
                // sends that code as "sort".
                orderBy = "6";
                highlightSortTab(priceTxt);
                break;
            case R.id.popularityTxt:
                orderBy = "3";
                highlightSortTab(popularityTxt);
                break;
            case R.id.newestTxt:
                orderBy = "1";
                highlightSortTab(newestTxt);
                break;
            case R.id.salesVolumeTxt:
                orderBy = "2";
                highlightSortTab(salesVolumeTxt);
                break;
            default:
                break;
        }
        // Clearing pageId makes the refresh ask for pageId "1" under the new sort.
        this.pageId = "";
        // The spinner shows before the refresh that reloads the list under the new sort.
        progressBar.setVisibility(View.VISIBLE);
        presenter.refresh();
    }

    private void highlightSortTab(TextView textView) {
        // Recolours all four tabs on each call, red for the chosen one and gray for the rest, so
        // only one tab is highlighted at a time.
        TextView[] tabs = new TextView[]{popularityTxt, newestTxt, salesVolumeTxt, priceTxt};
        for (TextView tabItem : tabs) {
            // Tabs are matched by reference, so the argument has to be one of the four bound
            // fields for any tab to turn red.
            if (tabItem == textView) {
                tabItem.setTextColor(getResources().getColor(R.color.red_D0021B));
            } else {
                tabItem.setTextColor(getResources().getColor(R.color.gray_888888));
            }
        }
    }

    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        // A reload from the error page starts over with a refresh.
        presenter.refresh();
    }

    @Override
    public void showMessage(String pageId) {
        // The string given here is kept as the paging key and sent as "pageId" by the next
        // getRequest.
        this.pageId = pageId;
    }

    @Override
    public void onEmpty() {
        // An empty result on an empty list stops here, since a refresh would only bring the same
        // empty result again. Otherwise it shows a toast and refreshes.
        if (adapter.getData().isEmpty()) return;
        ToastUtils.makeText(App.getInstance(), getResources().getString(R.string.need_refresh)).show();
        presenter.refresh();
    }

    @Override
    public void onFallback(String total, String position) {
        // Both strings are passed straight to navigationLayout without any parsing.
        navigationLayout.setPageInfo(total, position);
    }
}
