package com.sybezo.coupon.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.good.CrazyGoodsRankModel;
import com.sybezo.coupon.utils.HtmlTagHandler;

import java.util.List;

/**
 * Crazy Goods Adapter
 */
public class CrazyGoodsRankAdapter extends BaseQuickAdapter<CrazyGoodsRankModel, BaseViewHolder> {

  public CrazyGoodsRankAdapter(int layoutResId, List<CrazyGoodsRankModel> data) {
    super(layoutResId, data);
  }

  /**
   * The rank comes from helper.getLayoutPosition(), not from any field of the model.
   */
  @Override
  protected void convert(BaseViewHolder helper, CrazyGoodsRankModel item) {
    //加载产品图
    Glide.with(mContext).load(item.getMainPic())
        .into((ImageView) helper.getView(R.id.goodsImg));
    //名次
    helper.setText(R.id.rankNoTxt,
        mContext.getResources().getString(R.string.rank_value, "" + (helper.getLayoutPosition() + 1)));
    // The rank text adds one, so a getLayoutPosition() of 0 shows as 1 and gets crazy_1, while 1 and 2 get
    // crazy_2 and crazy_3. Every branch sets a background, so a recycled row never keeps an old
    // one.
    if (helper.getLayoutPosition() == 0) {
      helper.getView(R.id.rankNoTxt).setBackgroundResource(R.drawable.crazy_1);
    } else if (helper.getLayoutPosition() == 1) {
      helper.getView(R.id.rankNoTxt).setBackgroundResource(R.drawable.crazy_2);
    } else if (helper.getLayoutPosition() == 2) {
      helper.getView(R.id.rankNoTxt).setBackgroundResource(R.drawable.crazy_3);
    } else {
      helper.getView(R.id.rankNoTxt).setBackgroundResource(R.drawable.crazy_other);
    }
    //标题
    helper.setText(R.id.goodsTitleTxt, item.getTitle());
    //销量
    helper.setText(R.id.goodsSellNoTxt,
        Html.fromHtml(mContext.getResources().getString(R.string.sell_no_2_hour, "" + item.getTwoHoursSales())));
    //券后价
    helper.setText(R.id.couponValueTxt,
        Html.fromHtml(
            String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", ""+ item.getActualPrice()), null, new HtmlTagHandler()));
    //原价
    helper.setText(R.id.catPriceTxt,
        mContext.getResources().getString(R.string.cat_price, "" + item.getOriginalPrice()));
  }
}
