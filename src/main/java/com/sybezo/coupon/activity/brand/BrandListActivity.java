/*
 * Lists brands in a two-column grid through BrandListPresenter and opens BrandGoodsListActivity
 * for the tapped brand. The tapped BrandShopListDetailModel travels under "serial_key", the same
 * key BrandGoodsListActivity reads in onPreInit, so both sides must use the same key and type. The
 * presenter reaches the adapter and the refresh layout through getAdapter and getRefreshLayout.
 */
package com.sybezo.coupon.activity.brand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.adapter.BrandShopListAdapter;
import com.sybezo.coupon.contract.BrandListView;
import com.sybezo.coupon.model.brand.BrandShopListDetailModel;
import com.sybezo.coupon.presenter.BrandListPresenter;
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

@ContentLayout(R.layout.activity_index_brand_list_layout)
public class BrandListActivity extends BaseMvpActivity<BrandListPresenter> implements BrandListView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created with an empty list in onPreInit and handed to the presenter through getAdapter.
     */
    BrandShopListAdapter adapter;

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        return builder.setTitleText(getResources().getString(R.string.brand_list));
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Both onInitData and bindListeners use adapter, and this is the only place it is created.
        adapter = new BrandShopListAdapter(R.layout.item_brand_list_layout, new ArrayList<BrandShopListDetailModel>());
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The bar stays visible until hideProgress is called.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        presenter.refresh();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Only onRefresh issues a request here. Since getRequest has no page field, every request it
        // builds is identical.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The typed outer field is read, so the item comes back as
                // BrandShopListDetailModel without a cast.
                BrandShopListDetailModel model = BrandListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(BrandListActivity.this, BrandGoodsListActivity.class);
                Bundle bundle = new Bundle();
                // The model goes into the intent as a Serializable extra, and
                // BrandGoodsListActivity casts it back from the same "serial_key".
                bundle.putSerializable("serial_key", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
    }

    @Override
    public void hideProgress() {
        // GONE removes the bar from layout instead of only hiding it.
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
    public ListAdapter<BrandShopListDetailModel> getAdapter() {
        return adapter;
    }

    @Override
    public Map getRequest() {
        // TreeMap iterates these two keys sorted, appKey before version.
        Map request = new TreeMap();
        request.put("appKey", "YOUR_APP_KEY");
        request.put("version", "v1.1.1");
        return request;
    }

    /**
     * onLoadDataEnd, showDataFlag and hideNoNetWorkView are contract callbacks this screen leaves
     * empty.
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
