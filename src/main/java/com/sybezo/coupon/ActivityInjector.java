/*
 * Declares one inject overload per screen type for six activities, so whatever implements this
 * interface can fill each activity's dependencies. The overload is picked at compile time by the
 * declared type of the argument.
 */
package com.sybezo.coupon;

import com.sybezo.coupon.activity.brand.BrandGoodsListActivity;
import com.sybezo.coupon.activity.brand.BrandListActivity;
import com.sybezo.coupon.activity.catalogue.CatalogueActivity;
import com.sybezo.coupon.activity.catalogue.HotActivityGoodsActivity;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;

public interface ActivityInjector
{
    void inject(HotActivityGoodsActivity hotActivityGoodsActivity);
    void inject(CatalogueActivity catalogueActivity);
    void inject(BrandListActivity brandListActivity);
    void inject(BrandGoodsListActivity brandGoodsListActivity);
    void inject(GoodsDetailNewActivity goodsDetailNewActivity);
    void inject(GoodsCategorySubActivity goodsCategorySubActivity);
}
