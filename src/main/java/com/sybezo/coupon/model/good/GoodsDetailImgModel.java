/*
 * Wraps a list of GoodsImagModel items as one detail row of view type 2 with span size 2; the list
 * is given at construction and can be replaced through setList.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

public class GoodsDetailImgModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    /**
     * Package-private and stored by reference; it is null if the constructor received null.
     */
    List<GoodsImagModel> list;

    public GoodsDetailImgModel(List<GoodsImagModel> list) {
        this.list = list;
    }

    public List<GoodsImagModel> getList() {
        return list;
    }

    public void setList(List<GoodsImagModel> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
