/*
 * Binds picked-goods rows: an image, the claimed-coupon count with the coupon value, the title,
 * the post-coupon price and a struck-through original price, and a stock progress bar that
 * animates from 0 up to the item's percent. Tapping the row's hzItem opens GoodsDetailNewActivity
 * with an IntentGoodsDetailBean carrying the item's id and goodsId. It has no paging methods and
 * implements no ListAdapter.
 */
package com.sybezo.coupon.adapter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.good.GoodPickListModel.ListBean;
import com.sybezo.coupon.utils.ImageLoadUtils;
import com.sybezo.coupon.utils.NumberFormatUtils;

import java.util.List;

/**
 * Picked goods adapter
 */
public class GoodPickListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

  public GoodPickListAdapter(int layoutResId, List<ListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ListBean item) {
    //图片加载
    ImageLoadUtils.loadImage(mContext, item.getMainPic(),
        (ImageView) helper.getView(R.id.goodRecImg));
    //销量描述
    helper.setText(R.id.sellNoTxt,
        NumberFormatUtils.formatSalesCount(item.getCouponReceiveNum()) + "人已领 | " +
            item.getCouponPrice() + "元劵");
    //标题
    helper.setText(R.id.recommendTitleTxt, item.getTitle());
    //券后价
    helper.setText(R.id.recommendCouponTxt,
        mContext.getResources().getString(R.string.coupon_buy_price, "" +
            item.getActualPrice()));
    //原价
    helper.setText(R.id.recommendPriceTxt,
        mContext.getResources().getString(R.string.coupon_buy_price, "" +
            item.getOriginalPrice()));
    ((TextView)helper.getView(R.id.recommendPriceTxt)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    //库存的进度条
    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(item.getPercent());
    ConstraintLayout hzItem = helper.getView(R.id.hzItem);
    // A new animator starts on every bind, so scrolling a row back into view replays the fill from
    // 0 over 800 ms. The first animation frame overwrites the direct setProgress call above.
    ValueAnimator anim = ValueAnimator.ofInt(0, item.getPercent());
    anim.addUpdateListener(animation -> {
      updateProgress(helper, animation);
    });
    anim.setDuration(800L);
    anim.start();

    // Replaced on every bind, so a recycled row opens the item it currently shows.
    hzItem.setOnClickListener(view -> {
      Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
      Bundle bundle = new Bundle();
      IntentGoodsDetailBean data = new IntentGoodsDetailBean();
      data.setId(item.getId());
      data.setGoodsId(item.getGoodsId());
      // GoodsDetailNewActivity has to read the bean back under this same key.
      bundle.putSerializable("serial_key",
          data);
      intent.putExtras(bundle);
      mContext.startActivity(intent);
    });
  }

  private static void updateProgress(BaseViewHolder helper,
      ValueAnimator animation) {
    // The cast holds because ValueAnimator.ofInt animates Integer values.
    int currentValue = (int) animation.getAnimatedValue();
    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(
        currentValue);
  }
}
