/*
 * Shows search suggestions, one row per SearchRelevancyModel, writing each keyword into the
 * associateTxt view of the layout passed to the constructor.
 */
package com.sybezo.coupon.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.search.SearchRelevancyModel;

import java.util.List;

/**
 * 搜索联想
 */

public class SearchRelevancyAdapter extends BaseQuickAdapter<SearchRelevancyModel, BaseViewHolder> {

    public SearchRelevancyAdapter(@LayoutRes int layoutResId, @Nullable List<SearchRelevancyModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRelevancyModel item) {
        // Binds only the getKw() text; no other view is set here.
        helper.setText(R.id.associateTxt, item.getKw());
    }


}
