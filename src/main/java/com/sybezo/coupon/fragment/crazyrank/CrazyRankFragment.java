/*
 * Shows a ranked goods list for one category, taken from the fragment's arguments. initData
 * creates an empty list and hands it to the adapter. onFirstLoad sets up the list and calls
 * loadRank, which sends a signed ranking request and, on success, refills that shared list in
 * place. onReload repeats the same request. Tapping a row opens the goods detail screen with that
 * row's id and goods id.
 */
package com.sybezo.coupon.fragment.crazyrank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.CrazyGoodsRankAdapter;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.fragment.BaseFragment;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.good.CrazyGoodsRankModel;
import com.sybezo.coupon.utils.SignUtils;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.LoadingCallback;
import net.talretra.framework.rx.RxHost;

@ContentLayout(R.layout.fragment_crazy_rank_layout)
public class CrazyRankFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    CrazyGoodsRankAdapter adapter;
    CategoryModel category;
    /**
     * The adapter is built on this same list instance, so loadRank refills it in place and never
     * reassigns it; goodsList.get(position) in onGoodsItemClick therefore matches the row tapped.
     */
    List<CrazyGoodsRankModel> goodsList;

    @Override
    protected void initData() {
        super.initData();
        goodsList = new ArrayList<>();
        // The argument under "serial_key" must be a CategoryModel, because loadRank calls
        // category.getCid() with no null check.
        category = (CategoryModel) getArguments().getSerializable("serial_key");
        adapter = new CrazyGoodsRankAdapter(R.layout.item_crazy_goods_list_layout, goodsList);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.addItemDecoration(
                new ItemDividerDecoration(getHostActivity(), 0, (int) getResources().getDimension(R.dimen.dimen_5),
                        getResources().getColor(R.color.colorPageBg), 0, 0)
        );
        recyclerView.setAdapter(adapter);
        loadRank();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onGoodsItemClick(baseAdapter, view, position));
    }

    private void onGoodsItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        CrazyGoodsRankModel bean = goodsList.get(position);
        Intent intent = new Intent(getHostActivity(), GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
        intentBean.setId(bean.getId());
        intentBean.setGoodsId(bean.getGoodsId());
        bundle.putSerializable("serial_key", intentBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadRank() {
        // TreeMap keeps the parameters in key order. The signature is computed over the four
        // entries put so far, and the "sign" entry is added only afterwards, so it is not part of
        // its own input.
        TreeMap<String, Object> request = new TreeMap<>();
        request.put("appKey", "YOUR_APP_KEY");
        request.put("version", "v1.1.0");
        request.put("rankType", "2");
        request.put("cid", category.getCid());
        String sign = SignUtils.sign(request, "YOUR_APP_SECRET");
        request.put("sign", sign);
        RxHost.request(
                CouponApi.getInstance().getRankingList(request),
                new LoadingCallback<List<CrazyGoodsRankModel>>(getHostActivity()) {
                    @Override
                    public void onNext(List<CrazyGoodsRankModel> crazyGoodsRankModels) {
                        super.onNext(crazyGoodsRankModels);
                        // Clearing before adding replaces the rows rather than appending to them,
                        // so a reload does not duplicate items.
                        goodsList.clear();
                        goodsList.addAll(crazyGoodsRankModels);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onBegin() {
                        super.onBegin();
                        // onBegin and onRelease bracket the request, showing the progress bar only
                        // while it runs.
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onRelease() {
                        super.onRelease();
                        progressBar.setVisibility(View.GONE);
                    }
                }.setErrorUIReference(this).setShow(false)
        );
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reload sends the same signed ranking request again for the same category.
        loadRank();
    }

    @Override
    public boolean showsErrorView() {
        return true;
    }
}
