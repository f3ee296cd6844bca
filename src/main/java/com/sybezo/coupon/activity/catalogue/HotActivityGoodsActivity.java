/*
 * Shows the goods of one activity, passed in the intent as an ActivityModel, in a two-column grid
 * that the presenter fills page by page through SmartRefreshLayout's pull-to-refresh and
 * load-more. The presenter is given the refresh layout, adapter, progress bar and request map
 * through the view contract methods, and getRequest builds each request from the activity id and
 * pageId. showMessage and onEmpty set pageId for the next request. buildTitleBar and onInitData
 * read activityModel, which onPreInit sets. Scroll state decides whether a tap on the navigation
 * layout scrolls back to the top, and onFallback passes page totals to that layout.
 */
package com.sybezo.coupon.activity.catalogue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.adapter.ActivityGoodsAdapter;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.contract.ActivityGoodsContract;
import com.sybezo.coupon.model.activity.ActivityGoodsModel;
import com.sybezo.coupon.model.activity.ActivityModel;
import com.sybezo.coupon.presenter.ActivityPresenter;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.NavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_hot_activity_goods_layout)
public class HotActivityGoodsActivity extends BaseMvpActivity<ActivityPresenter> implements ActivityGoodsContract.View, LoadCallback {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.navigationLayout)
    NavigationLayout navigationLayout;

    /**
     * Read from the intent extras under "serial_key"; it stays null when the intent or its extras
     * are missing, and then onInitData closes the screen.
     */
    ActivityModel activityModel;
    ActivityGoodsAdapter goodsAdapter;
    /**
     * Page id sent by the next request; set by showMessage and reset to "1" by onEmpty, and null
     * or empty is sent as "1".
     */
    String pageId;
    /**
     * True only while the list is at rest; starts false, so taps on the navigation layout before
     * the first scroll has stopped do nothing.
     */
    boolean scrollIdle;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityModel = (ActivityModel) getIntent().getExtras().getSerializable("serial_key");
        }
        goodsAdapter = new ActivityGoodsAdapter(R.layout.item_hot_activity_goods_list_layout, new ArrayList<>());
        // Registers this activity, which implements LoadCallback, as the adapter's listener.
        goodsAdapter.setListener(this);
    }

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        // Without a model from the intent, the generic hot-activity title string is used.
        if (activityModel != null) {
            return builder.setTitleText(activityModel.getActivityName());
        } else {
            return builder.setTitleText(getResources().getString(R.string.hot_activity));
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // getRequest needs activityModel for the activityId, so the screen closes here before any
        // request is made.
        if (activityModel == null) {
            finish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(goodsAdapter);
        // First page load; the progress bar made visible just above stays until hideProgress runs.
        presenter.refreshList();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry gives both its own id and its goods id to the detail page.
                ActivityGoodsModel.ListBean bean = goodsAdapter.getData().get(position);
                openGoodsDetail(bean.getId(), bean.getGoodsId());
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                presenter.refreshList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // scrollIdle follows the scroll state, not the list position. It is true whenever
                // scrolling stops and false while dragging or settling. The navigation layout gets
                // 0 when idle and 1 when moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                    if (navigationLayout != null) {
                        navigationLayout.setScrollStatus(0);
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollIdle = false;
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
        // Every tap on the navigation layout goes through scrollToTop, which decides whether to
        // move.
        navigationLayout.setOnClickListener(view -> scrollToTop(view));
    }

    private void scrollToTop(View view) {
        // Scrolls only when the list is at rest and holds at least one item; a tap during a drag
        // or fling, or on an empty list, does nothing.
        if (scrollIdle && goodsAdapter.getData().size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }


    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        // A reload starts over from the first request, using whatever pageId getRequest then
        // finds.
        presenter.refreshList();
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
    }

    @Override
    public void showMessage(String param) {
        // The incoming string is stored as the next page id rather than displayed.
        pageId = param;
    }

    @Override
    public void onEmpty() {
        // An empty result resets paging to the first page.
        pageId = "1";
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
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ListAdapter<ActivityGoodsModel.ListBean> getAdapter() {
        return goodsAdapter;
    }

    @Override
    public Map getRequest() {
        // TreeMap keeps keys sorted by name, so iteration order is fixed: activityId, appKey,
        // pageId, pageSize, version.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("version", "v1.1.0");
        map.put("pageSize", 50);
        // Example: a pageId of null or "" sends "1", while "3" stored by showMessage is sent as
        // "3".
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageId", pageId);
        } else {
            map.put("pageId", "1");
        }
        // Relies on activityModel being set; onInitData closes the screen before the first load
        // when it is not.
        map.put("activityId", activityModel.getActivityId());
        return map;
    }

    @Override
    public void onFallback(String total, String position) {
        // The total and position strings go to the navigation layout unchanged.
        navigationLayout.setPageInfo(total, position);
    }


    @Override
    public boolean isErrorPageEnabled() {
        // Opts this screen into the framework's error page.
        return true;
    }

    @Override
    public void hideNoNetWorkView() {

    }


    @Override
    public void onLoadDataEnd(boolean hasMore) {

    }

    @Override
    public void showDataFlag(boolean show) {

    }

}
