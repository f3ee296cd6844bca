/*
 * Shows the goods of one topic in a two-column grid, with pull-to-refresh, automatic load-more and
 * a navigation control. The CatalogueModel arrives as a "serial_key" extra in onPreInit and
 * supplies both the title and each request's topicId. Paging state lives in pageId: showMessage
 * stores the id it is given, onRefresh clears it and onEmpty sets it to "1". getRequest turns an
 * empty value into page "1". A scroll listener records whether the list is idle, which sets the
 * navigation control's status and decides whether tapping that control scrolls back to the top.
 */
package com.sybezo.coupon.activity.catalogue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.adapter.CatalogueGoodsAdapter;
import com.sybezo.coupon.contract.CatalogueContract;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.activity.CatalogueGoodsModel;
import com.sybezo.coupon.model.activity.CatalogueModel;
import com.sybezo.coupon.presenter.CataloguePresenter;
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

@ContentLayout(R.layout.activity_catalogue_goods_layout)
public class CatalogueActivity extends BaseMvpActivity<CataloguePresenter> implements CatalogueContract.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.navigationLayout)
    NavigationLayout navigationLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    CatalogueGoodsAdapter adapter;
    /**
     * Page id for the next request. While it is null or empty, page "1" is sent.
     */
    String pageId;
    /**
     * True only once the list has come to rest; false while it is being dragged or is settling.
     */
    boolean scrollIdle;
    /**
     * Stays null if the activity was started without extras.
     */
    CatalogueModel catalogueModel;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (null != getIntent() && null != getIntent().getExtras()) {
            catalogueModel = (CatalogueModel) getIntent().getExtras().getSerializable("serial_key");
        }
        adapter = new CatalogueGoodsAdapter(R.layout.item_catalogue_goods_layout, new ArrayList<CatalogueGoodsModel.ListBean>());
        adapter.setListener(this);
    }

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        String topicName = catalogueModel.getTopicName();
        // The title keeps only the part after the first full-width colon. Example: "A：B" and
        // "A：B：C" both give "B". split drops trailing empty strings, so "A：" yields one part and
        // the whole name is kept.
        if (topicName.contains("：")) {
            String names[] = topicName.split("：");
            if (null != names && names.length > 1) {
                topicName = names[1];
            }
        }
        return builder.setTitleText(topicName);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The bar stays visible until hideProgress is called.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        presenter.refresh();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // With auto load-more on, SmartRefreshLayout triggers onLoadMore when the list reaches its
        // end, without waiting for a pull-up.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing pageId makes getRequest send page "1", so a pull-down starts again from
                // the first page.
                pageId = "";
                presenter.refresh();
            }
        });
        adapter.setOnItemClickListener(this::onGoodsItemClick);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE maps to status 0, and DRAGGING or SETTLING maps to 1. navigationLayout is
                // checked for null because the view binding's unbind sets it to null.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                    if (null != navigationLayout) {
                        navigationLayout.setScrollStatus(0);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollIdle = false;
                    if (null != navigationLayout) {
                        navigationLayout.setScrollStatus(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only forwards to the superclass; scroll offsets are not tracked.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        navigationLayout.setOnClickListener(this::scrollToTop);
    }

    /**
     * The item's id is turned into a String with + "", while goodsId is passed as is. Both travel
     * inside an IntentGoodsDetailBean under "serial_key" to GoodsDetailNewActivity.
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        CatalogueGoodsModel.ListBean bean = this.adapter.getData().get(position);
        Intent intent = new Intent(CatalogueActivity.this, GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(bean.getId() + "");
        intentGoodsDetailBean.setGoodsId(bean.getGoodsId());
        bundle.putSerializable("serial_key", intentGoodsDetailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Taps are ignored while the list is still moving or holds no items. Otherwise
     * smoothScrollToPosition animates back to item 0.
     */
    private void scrollToTop(View view) {
        if (scrollIdle && adapter.getData().size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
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
    public boolean isErrorPageEnabled() {
        return true;
    }

    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        presenter.refresh();
    }

    @Override
    public void onFallback(String total, String position) {
        navigationLayout.setPageInfo(total, position);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ListAdapter<CatalogueGoodsModel.ListBean> getAdapter() {
        return adapter;
    }

    @Override
    public Map getRequest() {
        // Example: on the first request the sorted map reads appKey, pageId="1", topicId,
        // version="v1.1.0". topicId is converted to a String first.
        Map request = new TreeMap();
        request.put("appKey", "YOUR_APP_KEY");
        request.put("version", "v1.1.0");
        if (!TextUtils.isEmpty(pageId)) {
            request.put("pageId", pageId);
        } else {
            request.put("pageId", "1");
        }
        request.put("topicId", String.valueOf(catalogueModel.getTopicId()));
        return request;
    }

    @Override
    public void showMessage(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void onEmpty() {
        pageId = "1";
    }

    /**
     * The remaining contract callbacks are left empty.
     */
    @Override
    public void onLoadDataEnd(boolean mIsNomore) {

    }

    @Override
    public void showDataFlag(boolean show) {

    }

    @Override
    public void hideNoNetWorkView() {

    }
}
