/*
 * Models one page of goods for the home category feed. Unlike the other goods pages, its rows
 * extend BaseIndexHomeSubModel rather than the shared goods row. They therefore declare the goods
 * fields themselves and report the item type and span size needed by the grid that mixes them with
 * other home cells.
 */
package com.sybezo.coupon.model.good;

import com.sybezo.coupon.model.PageModel;

/**
 * One page of goods-list goods. pageId is the number of the next page.
 */
public class GoodListModel extends PageModel<GoodListModel.ListBean> {

    /**
     * A goods row of the home category feed: type 1, one of the two columns.
     */
    public static class ListBean extends BaseIndexHomeSubModel {

        private String id;
        private String goodsId;
        private String title;
        private String dtitle;
        private String mainPic;
        private double actualPrice;
        private int monthSales;
        private int couponPrice;
        /**
         * 1 is Tmall; tchaoshi 1 is Tmall supermarket, haitao 1 is overseas.
         */
        private int shopType;
        private int tchaoshi;
        private int haitao;
        /**
         * 2 is 淘抢购 and 3 is 聚划算.
         */
        private int activityType;
        private int goldSellers;
        private int hotPush;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getDtitle() {
            return dtitle;
        }

        public String getMainPic() {
            return mainPic;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public int getMonthSales() {
            return monthSales;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public int getShopType() {
            return shopType;
        }

        public int getTchaoshi() {
            return tchaoshi;
        }

        public int getHaitao() {
            return haitao;
        }

        public int getActivityType() {
            return activityType;
        }

        public int getGoldSellers() {
            return goldSellers;
        }

        public int getHotPush() {
            return hotPush;
        }

        /**
         * The adapter picks the goods layout by this type, so another home cell must report a
         * different number to get a different layout.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * The grid has two spans, so returning 1 fills half its width and two goods sit side by
         * side; a cell returning 2 takes a whole line.
         */
        @Override
        public int getSpanSize() {
            return 1;
        }
    }
}
