/*
 * Declares the fragment types the fragment component can inject, one overload each.
 * DaggerFragmentComponent implements it with a matching presenter chain per fragment.
 */
package com.sybezo.coupon;

import com.sybezo.coupon.fragment.ddq.DdqNewFragment;
import com.sybezo.coupon.fragment.home.IndexOtherFragment;
import com.sybezo.coupon.fragment.home.IndexPickFragment;
import com.sybezo.coupon.fragment.me.IndexPersonalFragment;
import com.sybezo.coupon.fragment.nine.IndexNineGoodsFragment;
import com.sybezo.coupon.fragment.search.SearchProductFragment;
import com.sybezo.coupon.fragment.search.SearchProductResultShowFragment;

/**
 * Adding a fragment here needs a matching inject method in every implementation.
 */
public interface FragmentComponent {
    void inject(IndexPickFragment fragment);
    void inject(IndexOtherFragment fragment);
    void inject(IndexNineGoodsFragment fragment);
    void inject(IndexPersonalFragment fragment);
    void inject(SearchProductFragment fragment);
    void inject(SearchProductResultShowFragment fragment);
    void inject(DdqNewFragment fragment);
}
