package com.sybezo.coupon.fragment.search;

import com.sybezo.coupon.R;
import com.sybezo.coupon.fragment.BaseFragment;

import net.talretra.framework.app.ContentLayout;

/**
 * 搜索无结果：SearchProductResultShowFragment shows it in place of itself when the first page is
 * empty.
 */
@ContentLayout(R.layout.fragment_search_no_data_layout)
public class SearchCouponNoDataFragment extends BaseFragment {
}
