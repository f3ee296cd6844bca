/*
 * Binds product search results into rows showing an image, a price, monthly sales, a
 * flag-decorated title and a flow of tags. Each bind also reports the total from onPageChanged and
 * the row position to a LoadCallback, and onItemClick turns Integer values into messages for that
 * same callback. appendItems and replaceItems both skip null lists, so the rows already shown stay
 * in place.
 */
package com.sybezo.coupon.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.search.SearchProductDataModel;
import com.sybezo.coupon.utils.FlagUtil;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.NumberFormatUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.talretra.framework.rx.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */

public class SearchProductAdapter extends BaseQuickAdapter<SearchProductDataModel.ListBean, BaseViewHolder>
        implements ListAdapter<SearchProductDataModel.ListBean> {
    /**
     * Built from the application instance and shared by every tag view inflated in convert.
     */
    private LayoutInflater inflater = LayoutInflater.from(App.getInstance());
    private LoadCallback listener;
    /**
     * Count last passed to onPageChanged, starting at 0; it is only echoed in the bind reports.
     */
    private int totalNum;

    public SearchProductAdapter(@LayoutRes int layoutResId, @Nullable List<SearchProductDataModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductDataModel.ListBean item) {
        // Glide loads the main picture with a cross-fade into the row's image view.
        Glide.with(mContext).load(item.getMainPic()).transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) helper.getView(R.id.homeRecommendGoodsImg));
        // getActualPrice() goes into %1$s as-is, without formatPrice; the custom bluefont tag is
        // passed to HtmlTagHandler by Html.fromHtml.
        Spanned couponPrice = Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", item.getActualPrice()), null, new HtmlTagHandler());
        helper.setText(R.id.couponPriceTxt, couponPrice);
        helper.setText(R.id.couponSellTxt, mContext.getResources().getString(R.string.sell_no_num, NumberFormatUtils.formatSalesCount(item.getMonthSales())));
        // Every bind reports totalNum and helper.getLayoutPosition() to the listener as strings.
        if (listener != null) {
            listener.onFallback(String.valueOf(totalNum), String.valueOf(helper.getLayoutPosition()));
        }
        TextView recommendTitleTxt = helper.getView(R.id.recommendTitleTxt);
        // The row position is stored on the title view under the
        // statusbarutil_fake_status_bar_view key and also handed to setFlagText.
        recommendTitleTxt.setTag(R.id.statusbarutil_fake_status_bar_view, helper.getLayoutPosition());
        FlagUtil.setFlagText(mContext, recommendTitleTxt, FlagUtil.getFlagType(item.getShopType(), item.getTchaoshi(), item.getHaitao()), item.getDtitle(), helper.getLayoutPosition());
        // Tags follow the card rules: coupon first, activityType 2 or 3 adds one activity tag,
        // goldSellers 1 adds one, hotPush of 500 or more adds one. Example: activityType 3,
        // goldSellers 0, hotPush 499 gives two tags, the coupon and activity_ju.
        List<TagTypeCommonModel> mVals = new ArrayList<>();
        mVals.add(new TagTypeCommonModel(0, item.getCouponPrice() + "元券"));
        if (item.getActivityType() != 1) {
            if (item.getActivityType() == 2) {
                mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_tao)));
            }
            if (item.getActivityType() == 3) {
                mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_ju)));
            }
        }
        if (item.getGoldSellers() == 1) {
            mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_goods_seller)));
        }
        if (item.getHotPush() >= 500) {
            mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.hot_sell)));
        }

        // Type 0 tags get white text on the coupon background; every other type gets red text on
        // the label background.
        TagAdapter tagAdapter = new TagAdapter<TagTypeCommonModel>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TagTypeCommonModel s) {
                View view = inflater.inflate(R.layout.item_common_product_tag_flow_layout, null);
                TextView routeTxt = view.findViewById(R.id.routeTxt);
                if (s.getType() == 0) {//优惠卷
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_coupon_bg_xml);
                } else {//普通标识
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_recommend_label_xml);
                }
                routeTxt.setText(s.getMessage());
                return view;
            }
        };
        TagFlowLayout mFlowLayout = helper.getView(R.id.tagHistory);
        mFlowLayout.setAdapter(tagAdapter);
    }

    @Override
    public void appendItems(List<SearchProductDataModel.ListBean> items) {
        // Null is ignored; otherwise addData appends the items after the current rows.
        if (items != null) {
            addData(items);
        }
    }

    @Override
    public void replaceItems(List<SearchProductDataModel.ListBean> items) {
        // A null list leaves the current rows untouched instead of clearing them.
        if (items != null)
            setNewData(items);
    }

    @Override
    public void onItemClick(Object value) {
        // Only Integer values are handled: 5 becomes "5" and goes to showMessage; other types are
        // ignored.
        if (value instanceof Integer) {
            String item = String.valueOf(value);
            if (!TextUtils.isEmpty(item)) {
                if (listener != null) {
                    listener.showMessage(item);
                }
            } else {
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        }

    }

    @Override
    public void onPageChanged(int totalNum) {
        // Stores the count only; later binds pick it up in their reports.
        this.totalNum = totalNum;
    }

    /**
     * With no listener set, neither the bind reports nor the messages from onItemClick are sent
     * anywhere.
     */
    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }
}
