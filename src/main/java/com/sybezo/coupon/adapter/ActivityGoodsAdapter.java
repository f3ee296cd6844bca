/*
 * Binds activity goods into a RecyclerView list whose rows each show an image, title, original and
 * after-coupon prices, monthly sales and coupon value. Data arrives through replaceItems and
 * appendItems, while onPageChanged stores a total that each bind forwards to the LoadCallback
 * together with the row position. onItemClick routes a message object to that same callback,
 * either as text to show or as an empty signal.
 */
package com.sybezo.coupon.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.activity.ActivityGoodsModel;
import com.sybezo.coupon.utils.DisplayUtils;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.NumberFormatUtils;
import net.talretra.framework.rx.adapter.ListAdapter;

import java.util.List;

public class ActivityGoodsAdapter extends BaseQuickAdapter<ActivityGoodsModel.ListBean, BaseViewHolder> implements ListAdapter<ActivityGoodsModel.ListBean> {


    /**
     * Total last passed to onPageChanged; it stays 0 until that call, and only convert reads it.
     */
    int totalNum;
    /**
     * Optional callback set through setListener; while it is null, convert and onItemClick skip
     * all reporting.
     */
    LoadCallback listener;

    public ActivityGoodsAdapter(int layoutResId, List<ActivityGoodsModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityGoodsModel.ListBean item) {

        ConstraintLayout layout = helper.getView(R.id.layout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // When helper.getLayoutPosition() is 0 or 1 (the first row of two), the row gets no top margin; every other row gets
        // 5dp. The margin is set on every bind because a recycled view keeps the margin from its
        // last use.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {

            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DisplayUtils.toPx(mContext, 5f);
        }
        layout.setLayoutParams(layoutParams);


        // Glide loads the main picture asynchronously and fades it into goodsItemImg with a
        // cross-fade.
        Glide.with(mContext)
                .load(item.getMainPic())
                .transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) helper.getView(R.id.goodsItemImg));

        helper.setText(R.id.titleNameTxt, item.getTitle());
        helper.setText(R.id.catPriceTxt, mContext.getResources().getString(R.string.cat_price, "" + item.getOriginalPrice()));
        // Html.fromHtml hands the non-standard bluefont tag to HtmlTagHandler, which styles the
        // actual price; the other prices go into string resources after being turned into text by
        // concatenation with an empty string.
        helper.setText(R.id.couponPriceTxt, Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", "" + item.getActualPrice()), null, new HtmlTagHandler()));
        helper.setText(R.id.sellNoTextTxt, mContext.getResources().getString(R.string.sell_no_num, "" + NumberFormatUtils.formatSalesCount(item.getMonthSales())));
        helper.setText(R.id.couponValueTextTxt, mContext.getResources().getString(R.string.coupon_value, "" + item.getCouponPrice()));

        // Fires on every bind, not once per page. It passes the total that onPageChanged last
        // stored (0 before any call) and this row's helper.getLayoutPosition() value.
        if (listener != null) {

            listener.onFallback(String.valueOf(totalNum), String.valueOf(helper.getLayoutPosition()));
        }
    }

    /**
     * A null list is ignored; otherwise setNewData replaces the whole list.
     */
    @Override
    public void replaceItems(List<ActivityGoodsModel.ListBean> items) {
        if (items != null) {
            setNewData(items);
        }
    }

    /**
     * A null list is ignored; otherwise addData adds the items after the existing ones.
     */
    @Override
    public void appendItems(List<ActivityGoodsModel.ListBean> items) {
        if (items != null) {
            addData(items);
        }
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    /**
     * msg must be a CharSequence or the cast throws ClassCastException; a non-empty one goes to
     * showMessage, an empty one to onEmpty, and a null msg or a missing listener does nothing.
     */
    @Override
    public void onItemClick(Object msg) {
        if (msg != null && listener != null) {
            if (!TextUtils.isEmpty((CharSequence) msg)) {
                listener.showMessage((String) msg);
            } else {
                listener.onEmpty();
            }
        }
    }

    @Override
    public void onPageChanged(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Always true, so load-more stays on for this list.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


}
