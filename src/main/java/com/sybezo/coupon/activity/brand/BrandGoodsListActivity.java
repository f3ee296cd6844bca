/*
 * Shows the goods of one brand in a two-column grid, with pull-to-refresh and load-more. The brand
 * arrives as a Serializable extra under "serial_key". buildTitleBar and getRequest both read
 * brandModel, and only onPreInit sets it. The activity calls presenter.refresh and
 * presenter.loadMore, and serves as the contract's view through getRequest, getAdapter and
 * getRefreshLayout. Tapping a cell opens the goods detail with the item's id and goods id.
 */
package com.sybezo.coupon.activity.brand;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.adapter.GoodListAdapter;
import com.sybezo.coupon.contract.GoodListContract;
import com.sybezo.coupon.model.brand.BrandShopListDetailModel;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.presenter.GoodListPresenter;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_brand_goods_list_layout)
public class BrandGoodsListActivity extends BaseMvpActivity<GoodListPresenter> implements GoodListContract.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set only in onPreInit from the intent extra that BrandListActivity puts under "serial_key".
     * It stays null when the intent carries no extras.
     */
    BrandShopListDetailModel brandModel;
    GoodListAdapter adapter;
    /**
     * Holds the page id last passed to showMessage. While it is null or empty, getRequest asks for
     * page "1".
     */
    String pageId;

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        return builder.setTitleText(brandModel.getBrandName());
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Both the intent and its extras are checked, so a launch without extras leaves brandModel
        // unset instead of failing on this line.
        if (null != getIntent() && null != getIntent().getExtras()) {
            brandModel = (BrandShopListDetailModel) getIntent().getExtras().getSerializable("serial_key");
        }
        adapter = new GoodListAdapter(R.layout.item_brand_goods_list_layout, new ArrayList<GoodListModel.ListBean>());
        adapter.setListener(this);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The bar is shown before the first refresh and stays until hideProgress is called.
        progressBar.setVisibility(View.VISIBLE);
        // The grid has two columns, so goods fill each row left to right, two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        presenter.refresh();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refresh();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The typed outer field is read instead of the raw-typed callback parameter, so
                // getData yields ListBean items without a cast.
                GoodListModel.ListBean bean = BrandGoodsListActivity.this.adapter.getData().get(position);
                openGoodsDetail(bean.getId(), bean.getGoodsId());
            }
        });
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
    }

    @Override
    public void hideProgress() {
        // GONE rather than INVISIBLE, so the hidden bar no longer takes layout space.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Empty results need no handling on this screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ListAdapter<GoodListModel.ListBean> getAdapter() {
        return adapter;
    }

    @Override
    public Map getRequest() {
        // TreeMap iterates its keys in sorted order. Example: with pageId unset the request reads
        // appKey, brandIds, pageId="1", pageSize=50, sort="0", version="v1.2.0".
        Map request = new TreeMap();
        request.put("appKey", "YOUR_APP_KEY");
        request.put("version", "v1.2.0");
        // pageSize is stored as an Integer 50, while the other values are strings.
        request.put("pageSize", 50);
        // TextUtils.isEmpty treats null and "" alike, so the first request and a blank page id
        // both fall back to page "1".
        if (!TextUtils.isEmpty(pageId)) {
            request.put("pageId", pageId);
        } else {
            request.put("pageId", "1");
        }
        request.put("brandIds", brandModel.getBrandId());
        request.put("sort", "0");
        return request;
    }

    @Override
    public void showMessage(String pageId) {
        // The argument is not displayed; it is kept as the page id that the next getRequest sends.
        this.pageId = pageId;
    }

    /**
     * These last contract callbacks are left empty on this screen.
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
