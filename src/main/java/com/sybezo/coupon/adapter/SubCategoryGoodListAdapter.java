/*
 * Binds one goods row: title, cover, price after coupon, monthly sales, a shop-type flag before
 * the title, and a row of tag chips. It also reports each bound row to an optional LoadCallback.
 * As a ListAdapter it lets a list loader append or replace pages and pass the overall total
 * through onPageChanged, which convert then reads. callback and totalNum are plain fields shared
 * between these calls. Nothing here orders them, so a row bound early reports whatever total was
 * stored at that moment.
 */
package com.sybezo.coupon.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.utils.FlagUtil;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.ImageLoadUtils;
import com.sybezo.coupon.utils.NumberFormatUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import net.talretra.framework.rx.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表Adapter
 */
public class SubCategoryGoodListAdapter extends BaseQuickAdapter<GoodListModel.ListBean, BaseViewHolder>
        implements ListAdapter<GoodListModel.ListBean> {


    /**
     * Optional. When it is null, convert skips the per-row report and onItemClick shows nothing.
     */
    private LoadCallback callback;

    /**
     * Last value given to onPageChanged, and 0 until that is called. It is sent with every bind.
     */
    private int totalNum;

    /**
     * Built from the application context, so tags inflated with it use the app theme.
     */
    private LayoutInflater inflater = LayoutInflater.from(App.getInstance());


    /**
     * layoutResId is the row layout. convert looks up titleNameTxt, goodsItemImg, couponPriceTxt,
     * sellNoTextTxt and tagHistory in it.
     */
    public SubCategoryGoodListAdapter(int layoutResId, List<GoodListModel.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodListModel.ListBean item) {

        // 商品名称
        helper.setText(R.id.titleNameTxt, item.getTitle());


        // 商品封面
        ImageLoadUtils.loadImage(mContext, item.getMainPic(), (ImageView) helper.getView(R.id.goodsItemImg));


        // 券后价
        helper.setText(R.id.couponPriceTxt
                , Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>"
                        , item.getActualPrice()), null, new HtmlTagHandler()));

        // 已售数量
        helper.setText(R.id.sellNoTextTxt
                , mContext.getResources().getString(R.string.sell_no_num, NumberFormatUtils
                        .formatSalesCount(item.getMonthSales())));


        // Called on every bind, so each bound row reports totalNum and helper.getLayoutPosition() as strings.
        if (callback != null) {
            callback.onFallback(String.valueOf(totalNum), String.valueOf(helper.getLayoutPosition()));
        }

        // 类型、标题设置
        TextView view = helper.getView(R.id.titleNameTxt);
        // The same helper.getLayoutPosition() value goes into this tag and into setFlagText below. Keep them
        // in step.
        view.setTag(R.id.statusbarutil_fake_status_bar_view, helper.getLayoutPosition());
        // This call gets the short title from getDtitle, while the text set first came from
        // getTitle. The flag type is worked out again on every bind from shop type, tchaoshi and
        // haitao.
        FlagUtil.setFlagText(mContext, view
                , FlagUtil.getFlagType(item.getShopType(), item.getTchaoshi()
                        , item.getHaitao()), item.getDtitle(), helper.getLayoutPosition());

        // 标签设置
        List<TagTypeCommonModel> typeCommonModels = new ArrayList<>();
        // The coupon tag is always first. Activity type 2 or 3 adds one label, gold seller 1 adds
        // one, and hot push of 500 or more adds one.
        typeCommonModels.add(new TagTypeCommonModel(0
                , item.getCouponPrice() + "元券"));

        // Only 2 and 3 add a label. A value of 1, or any other value, adds none.
        if (item.getActivityType() != 1) {
            if (item.getActivityType() == 2) {
                typeCommonModels.add(new TagTypeCommonModel(1
                        , mContext.getResources().getString(R.string.activity_tao)));
            }

            if (item.getActivityType() == 3) {
                typeCommonModels.add(new TagTypeCommonModel(1
                        , mContext.getResources().getString(R.string.activity_ju)));
            }
        }

        if (item.getGoldSellers() == 1) {
            typeCommonModels.add(new TagTypeCommonModel(1
                    , mContext.getResources().getString(R.string.activity_goods_seller)));
        }

        if (item.getHotPush() >= 500) {
            typeCommonModels.add(new TagTypeCommonModel(1
                    , mContext.getResources().getString(R.string.hot_sell)));
        }

        // A new TagAdapter is built and set on every bind, so a recycled row's TagFlowLayout is
        // given this item's chips and not the ones from the row it showed before. Example:
        // activity type 2, gold seller 1 and hot push 800 give four chips, the coupon chip
        // followed by three labels.
        TagAdapter tagAdapter = new TagAdapter<TagTypeCommonModel>(typeCommonModels) {


            @Override
            public View getView(FlowLayout parent, int position, TagTypeCommonModel o) {

                // Inflated with no parent, so the layout params on the tag layout's root are not
                // applied by this call.
                View tvTag = inflater
                        .inflate(R.layout.item_common_product_tag_flow_layout, null);

                TextView routeTxt = tvTag.findViewById(R.id.routeTxt);

                // Styling goes by type, not position. The coupon chip is the only one with type 0,
                // and every other chip gets the label colours and background.
                if (o.getType() == 0) {
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_coupon_bg_xml);
                } else {
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_recommend_label_xml);
                }

                routeTxt.setText(o.getMessage());

                return tvTag;
            }


        };

        ((TagFlowLayout) helper.getView(R.id.tagHistory)).setAdapter(tagAdapter);

    }

    /**
     * Later pages are added after the current rows.
     */
    @Override
    public void appendItems(List<GoodListModel.ListBean> datas) {
        // A null list appends nothing.
        if (datas != null) {
            addData(datas);
        }
    }

    /**
     * The name suggests a row tap, but the code only passes text to the callback as a message, so
     * item is expected to be a String.
     */
    @Override
    public void onItemClick(Object item) {
        if (item != null && callback != null) {
            // item must be a String, or the casts throw ClassCastException. Empty text shows no
            // message.
            if (!TextUtils.isEmpty((CharSequence) item)) {
                callback.showMessage((String) item);
            }
        }
    }

    /**
     * Replaces every row, then brings the list back to the top.
     */
    @Override
    public void replaceItems(List<GoodListModel.ListBean> datas) {
        // A null list keeps the current items.
        if (datas != null) {
            setNewData(datas);
        }

        // Runs whenever the list is not empty, whether or not datas was null.
        if (getData().size() > 0) {
            // smoothScrollToPosition animates the scroll back to the first row rather than jumping
            // there.
            getRecyclerView().smoothScrollToPosition(0);
        }

    }

    /**
     * Only stores the total. Rows that are already bound keep the value they reported until they
     * are bound again.
     */
    @Override
    public void onPageChanged(int totalNum) {
        this.totalNum = totalNum;
    }


    /**
     * Can be swapped or set to null at any time. Each later bind or message uses whatever callback
     * is set at that moment.
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }
}
