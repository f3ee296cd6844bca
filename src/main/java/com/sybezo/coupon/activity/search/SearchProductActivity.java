/*
 * Hosts SearchProductFragment in the mainLayout container as the first search screen. Before the
 * fragment is set up in onInitData, onPreInit copies any "string_key" extra into keyword.
 */
package com.sybezo.coupon.activity.search;

import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.fragment.search.SearchProductFragment;

import net.talretra.framework.app.ContentLayout;

/**
 * 商品搜索第一个界面，比如第一个商品分类搜索
 */
@ContentLayout(R.layout.activity_search_new_product_layout)
public class SearchProductActivity extends BaseActivity {

    /**
     * Keeps its empty-string start value when the intent carries no extras.
     */
    String keyword = "";

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyword = getIntent().getExtras().getString("string_key");
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        switchFragment(R.id.mainLayout, new SearchProductFragment(), false);

    }

}
