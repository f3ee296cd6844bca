/*
 * Holds one comma-separated image string for a banner row of view type 5 and span size 2, and
 * splits it into a list on demand.
 */
package com.sybezo.coupon.model.good;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

public class GoodsDetailBannerModel extends BaseModel implements MultiItemEntity,SpanSizeProvider {

    private String imgs;

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Returns a new list on each call. Null or empty imgs yields an empty list. "a,b," yields [a,
     * b], because split drops trailing empty strings. Pieces are not trimmed.
     */
    public List<String> getBannerList(){
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imgs)){

            String[] bannerArr = imgs.split(",");
            for (String img: bannerArr) {

                list.add(img);
            }

        }

        return list;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
