package com.sybezo.coupon.model.activity;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * One page of an activity's goods. pageId is the number of the next page.
 */
public class ActivityGoodsModel extends BaseModel {

    private List<ListBean> list;
    private int totalNum;
    private String pageId;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getPageId() {
        return pageId;
    }

    public static class ListBean extends BaseModel {

        private String id;
        private String goodsId;
        private String title;
        private String mainPic;
        private double actualPrice;
        private double originalPrice;
        private int monthSales;
        private int couponPrice;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getMainPic() {
            return mainPic;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getMonthSales() {
            return monthSales;
        }

        public int getCouponPrice() {
            return couponPrice;
        }
    }
}
