/*
 * Loads a signed list of activities and shows them in a vertical list whose refresh and load-more
 * gestures are turned off. loadActivities runs from onInitData and again from onReloadRequested,
 * and each success replaces the whole list. Tapping an entry passes its ActivityModel as a
 * "serial_key" extra to HotActivityGoodsActivity.
 */
package com.sybezo.coupon.activity.catalogue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.adapter.ActivityAdapter;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.model.activity.ActivityModel;
import com.sybezo.coupon.utils.SignUtils;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.ProgressObserver;
import net.talretra.framework.rx.RxHelper;
import net.talretra.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_hot_activity_layout)
public class HotActivityActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The same list is passed to the adapter's constructor, and results are written into it
     * instead of into a new list.
     */
    List<ActivityModel> activityList;
    ActivityAdapter adapter;

    @Override
    public void onPreInit() {
        super.onPreInit();
        activityList = new ArrayList<>();
        adapter = new ActivityAdapter(R.layout.item_hot_activity_layout, activityList);
    }

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        return builder.setTitleText(getResources().getString(R.string.hot_activity));
    }

    @Override
    public void onInitData() {
        super.onInitData();
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadActivities();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Both gestures are off, so the list changes only through loadActivities.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HotActivityActivity.this, HotActivityGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", HotActivityActivity.this.adapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadActivities() {
        // TreeMap gives a fixed key order, appKey before version.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("version", "v1.1.0");
        String sign = SignUtils.sign(map, "YOUR_APP_SECRET");
        // The sign is computed over appKey and version before it is added, so the sign key is not
        // part of its own input.
        map.put("sign", sign);
        RxHelper.subscribe(CouponApi.getInstance().getActivityCatalogue(map), new ProgressObserver(this) {
            @Override
            public void onNext(Object o) {
                // The untyped result is cast to List<ActivityModel>; the cast checks only that it
                // is a List.
                showActivities((List<ActivityModel>) o);
            }

            public void showActivities(List<ActivityModel> models) {
                // super.onNext receives the list first, then the bar is hidden. Clearing before
                // addAll makes each result replace the old entries instead of appending to them.
                super.onNext(models);
                progressBar.setVisibility(View.GONE);
                activityList.clear();
                activityList.addAll(models);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous entries stay as they are and only the progress bar is
                // hidden.
                super.onError(e);
                progressBar.setVisibility(View.GONE);
            }
        }.setErrorUIReference(this).setShow(false));
    }

    @Override
    public boolean isErrorPageEnabled() {
        return true;
    }

    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        loadActivities();
    }
}
