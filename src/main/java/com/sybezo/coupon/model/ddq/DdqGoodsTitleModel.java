/*
 * Carries one response for the 咚咚抢 screen: the rounds shown in the title strip and the goods of
 * the round that was asked for. Rounds and goods each implement MultiItemEntity with their own
 * item type, so an adapter can tell a round cell from a goods cell. The goods rows reuse the
 * shared goods fields and add a round description of their own.
 */
package com.sybezo.coupon.model.ddq;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.model.good.GoodsItemModel;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * The 咚咚抢 rounds and the goods of the round asked for.
 */
public class DdqGoodsTitleModel extends BaseModel {

    private List<RoundsListBean> roundsList;
    /**
     * Holds the goods of the requested round only; a new roundTime needs a new response. Either
     * list is null when the response leaves it out.
     */
    private List<GoodsListBean> goodsList;

    public List<RoundsListBean> getRoundsList() {
        return roundsList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One round of the title strip, type 0 there.
     */
    public static class RoundsListBean extends BaseModel implements MultiItemEntity {

        /**
         * Sent back as roundTime to ask for this round's goods.
         */
        private String ddqTime;
        private String round;
        /**
         * Status text; a round that has started begins with 已 or 正.
         */
        private String over;
        /**
         * 1 marks the current round.
         */
        private int status;

        /**
         * Returned as received; nothing here parses it or checks its form.
         */
        public String getDdqTime() {
            return ddqTime;
        }

        public String getRound() {
            return round;
        }

        public String getOver() {
            return over;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * One goods of a round, type 1 in its list.
     */
    public static class GoodsListBean extends GoodsItemModel implements MultiItemEntity {

        private String ddqDesc;

        public String getDdqDesc() {
            return ddqDesc;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
