/*
 * Shows keyword suggestions for the text in the result page's search box, and opens a new result
 * page when one is tapped. keyword is the only state: initData sets it from the arguments and
 * updateKeyword replaces it. onFirstLoad and updateKeyword both request suggestions for the
 * current value. When an answer arrives it is checked against keyword at that moment, so only the
 * newest text changes the list.
 */
package com.sybezo.coupon.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.search.SearchProductResultActivity;
import com.sybezo.coupon.adapter.SearchRelevancyAdapter;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.fragment.BaseFragment;
import com.sybezo.coupon.model.search.SearchRelevancyModel;
import com.sybezo.coupon.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.RequestObserver;
import net.talretra.framework.rx.RxHelper;

/**
 * 搜索结果页输入时的联想。SearchProductResultActivity passes the text of its search box under
 * "string_key" and every later change through updateKeyword.
 */
@ContentLayout(R.layout.fragment_search_product_input_layout)
public class SearchProductInputFragment extends BaseFragment {

    RecyclerView relevancyRecyclerView;
    SearchRelevancyAdapter adapter;
    String keyword;

    @Override
    protected void initData() {
        super.initData();
        // The fragment needs an arguments Bundle, since getArguments is used without a check. A
        // missing key leaves keyword null, and no request is made until updateKeyword supplies
        // text.
        keyword = getArguments().getString("string_key");
    }

    @Override
    protected void initView() {
        super.initView();
        relevancyRecyclerView = findViewById(R.id.relevancyRecyclerView);
        adapter = new SearchRelevancyAdapter(R.layout.item_search_relevancy_layout, new ArrayList<>());
        relevancyRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter.bindToRecyclerView(relevancyRecyclerView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadSuggestions();
    }

    /**
     * Each call starts its own request and nothing delays them, so several can be in flight at
     * once. Answers for older text are dropped when they arrive.
     */
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
        loadSuggestions();
    }

    /**
     * Same request as SearchPresenter.bindSearchInput. An empty keyword asks for nothing.
     */
    private void loadSuggestions() {
        // Clearing the text sends no request and leaves the last suggestions on screen.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Copied to a final local, so the observer can compare the text this request was for with
        // keyword as it stands when the answer arrives.
        final String requested = keyword;
        // TreeMap iterates its keys in sorted order, so SignUtils.sign sees the parameters in a
        // fixed order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("version", "v1.0.2");
        params.put("keyWords", requested);
        params.put("type", "3");
        // sign is put last, so it is computed over the other four entries and not over itself.
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(CouponApi.getInstance().getSearchSuggestions(params), new RequestObserver<List<SearchRelevancyModel>>(getHostActivity()) {
            @Override
            public void onNext(List<SearchRelevancyModel> searchRelevancyModels) {
                super.onNext(searchRelevancyModels);
                // An answer for text typed over since is dropped.
                if (requested.equals(keyword)) {
                    adapter.setNewData(searchRelevancyModels);
                }
            }
        }.setShow(false));
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(getHostActivity(), SearchProductResultActivity.class);
        Bundle bundle = new Bundle();
        // The new result page gets the tapped suggestion's keyword under the same key this
        // fragment reads.
        bundle.putString("string_key", adapter.getItem(position).getKw());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
