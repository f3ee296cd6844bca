/*
 * Binds round goods into list rows. Only view type 1 is registered, and its items are cast to
 * DdqGoodsTitleModel.GoodsListBean before the image, texts, price markup and coupon text are
 * filled. A highlight flag switches the price markup, colors and backgrounds. appendItems and
 * replaceItems implement ListAdapter through addData and setNewData.
 */
package com.sybezo.coupon.presenter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.NumberFormatUtils;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.Logger;

import java.util.List;

public class GoodsTitleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ListAdapter<MultiItemEntity> {

    /**
     * Applies to every row bound after it is set; rows already on screen keep their look until
     * they are rebound.
     */
    private boolean highlight;

    public GoodsTitleAdapter(List<MultiItemEntity> list) {
        super(list);
        addItemType(1, R.layout.item_ddq_category_goods_new_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        Logger.log("reset = " + helper.getItemViewType());
        // Items of any other view type are bound to nothing; a type-1 item that is not a
        // GoodsListBean would fail the cast.
        switch (helper.getItemViewType()) {
            case 1:
                bindGoods(helper, (DdqGoodsTitleModel.GoodsListBean) item);
                break;
            default:
                break;
        }
    }

    private void bindGoods(BaseViewHolder helper, DdqGoodsTitleModel.GoodsListBean product) {
        Glide.with(mContext)
                .load(product.getMainPic())
                .into((ImageView) helper.getView(R.id.goodsItemImg));
        helper.setText(R.id.titleFuncTxt, product.getTitle());
        helper.setText(R.id.titleDescTxt, product.getDdqDesc());
        // The price fills the %1$s slot inside a custom bluefont tag, which Html.fromHtml hands to
        // HtmlTagHandler because it is not a standard tag.
        String html = String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", product.getActualPrice());
        // Highlight replaces the whole markup rather than only its color, so both strings must
        // keep the same %1$s placeholder.
        if (highlight) {
            html = String.format("券后&#8194¥&#8197<bluefont  color='#2AC064' size='16'>%1$s</bluefont>", product.getActualPrice());
            ((TextView) helper.getView(R.id.titleDescTxt)).setTextColor(mContext.getResources().getColor(R.color.gray_888888));
        }
        helper.setText(R.id.couponPriceTxt, Html.fromHtml(html, null, new HtmlTagHandler()));
        helper.setText(R.id.sellNumTxt, mContext.getResources().getString(R.string.sell_no_num, NumberFormatUtils.formatSalesCount(product.getMonthSales())));
        // couponPrice is turned into text before it is passed to the coupon_value resource.
        helper.setText(R.id.couponValueText, mContext.getResources().getString(R.string.coupon_value, "" + product.getCouponPrice()));
        // The second highlight block restyles the price, coupon badge and buy button after their
        // text has been set.
        if (highlight) {
            ((TextView) helper.getView(R.id.couponPriceTxt)).setTextColor(mContext.getResources().getColor(R.color.green));
            helper.getView(R.id.couponValueText).setBackgroundResource(R.drawable.coupon_light_green);
            ((TextView) helper.getView(R.id.couponValueText)).setTextColor(mContext.getResources().getColor(R.color.green));
            helper.getView(R.id.nowBuyBtn).setBackgroundResource(R.drawable.shape_dong_coupon_will_item_bg);
            ((TextView) helper.getView(R.id.nowBuyBtn)).setText(mContext.getResources().getString(R.string.will_start));
        }
    }

    @Override
    public void appendItems(List<MultiItemEntity> items) {
        // Null is ignored, so a missing page leaves the current rows in place.
        if (items != null) addData(items);
    }

    @Override
    public void replaceItems(List<MultiItemEntity> items) {
        // setNewData swaps in the whole list; a null list leaves the rows untouched.
        if (items != null) setNewData(items);
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
}
