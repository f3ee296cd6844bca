/*
 * Drives the nine-post goods list, registering three view types but binding data only into type 1
 * goods rows; types 0 and 2 show their layouts as inflated. Each goods row gets an image, a title
 * with flag text, the after-coupon price, monthly sales and a flow of label tags built from the
 * item's coupon, activity, seller and popularity fields. Items arrive through replaceItems and
 * appendItems, and onItemClick forwards a non-empty message to the LoadCallback.
 */
package com.sybezo.coupon.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.nine.IndexNinePostGoodsModel;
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

public class NinePostGoodsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>  implements ListAdapter<MultiItemEntity> {


    /**
     * Built from the application instance and used only to inflate the tag views.
     */
    private LayoutInflater inflater = LayoutInflater.from(App.getInstance());
    /**
     * Null until setListener; onItemClick does nothing while it is null.
     */
    private LoadCallback listener;

    public NinePostGoodsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_index_nine_hz_goods_list);

        addItemType(1, R.layout.item_index_nine_recommend_goods_detail);

        addItemType(2, R.layout.item_index_nine_goods_title_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {

            case 1:
                // A type 1 item must be an IndexNinePostGoodsModel.ListBean, or the cast throws
                // ClassCastException.
                convertGoods(helper, (IndexNinePostGoodsModel.ListBean) item);
                break;

        }


    }

    private void convertGoods(BaseViewHolder helper, IndexNinePostGoodsModel.ListBean item) {

        ImageLoadUtils.loadImage(mContext, item.getMainPic(), (ImageView) helper.getView(R.id.goodsItemImg));

        helper.setText(R.id.titleNameTxt, item.getTitle());
        // Html.fromHtml passes the non-standard bluefont tag to HtmlTagHandler, which formats the
        // actual price part.
        helper.setText(R.id.couponPriceTxt, Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", "" + item.getActualPrice()), null, new HtmlTagHandler()));
        helper.setText(R.id.sellNoTextTxt, mContext.getResources().getString(R.string.sell_no_num, "" + NumberFormatUtils.formatSalesCount(item.getMonthSales())));


        TextView flagTitle = helper.getView(R.id.titleNameTxt);
        // The same helper.getLayoutPosition() value goes into this tag and into setFlagText, so the two must
        // change together.
        flagTitle.setTag(R.id.statusbarutil_fake_status_bar_view,helper.getLayoutPosition());
        FlagUtil.setFlagText(mContext, flagTitle,
                FlagUtil.getFlagType(item.getShopType(),
                        item.getTchaoshi(),
                        item.getHaitao()), item.getDtitle(), helper.getLayoutPosition());

        List<TagTypeCommonModel> mModels = new ArrayList<>();

        // The coupon tag, type 0, is always first and shows the coupon price followed by a fixed
        // suffix.
        mModels.add(new TagTypeCommonModel(0, item.getCouponPrice() + "元券"));
        // Activity type 2 adds activity_tao, 3 adds activity_ju, and 1 or any other value adds no
        // label.
        if (item.getActivityType() != 1) {
            if (item.getActivityType() == 2) {
                mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_tao)));
            }
            if (item.getActivityType() == 3) {
                mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_ju)));
            }
        }
        // Only a goldSellers value of exactly 1 adds the seller label.
        if (item.getGoldSellers() == 1) {
            mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_goods_seller)));
        }
        // hotPush must reach 500: 499 adds nothing, 500 or more adds the hot_sell label.
        if (item.getHotPush() >= 500) {
            mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.hot_sell)));
        }

        // A fresh TagAdapter per bind keeps a recycled row from showing the previous item's tags.
        TagAdapter mTagAdapter = new TagAdapter<TagTypeCommonModel>(mModels) {
            @Override
            public View getView(FlowLayout parent, int position, TagTypeCommonModel model) {

                // A new tag view is inflated without a parent for every tag.
                View mView = inflater.inflate(R.layout.item_common_product_tag_flow_layout, null);
                TextView routeTxt = mView.findViewById(R.id.routeTxt);
                // Type 0 is white on the coupon background; all other types are red on the
                // recommend background.
                if (model.getType() == 0) {
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_coupon_bg_xml);
                } else {
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_recommend_label_xml);
                }
                routeTxt.setText(model.getMessage());
                return mView;
            }
        };

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tagHistory);
        tagFlowLayout.setAdapter(mTagAdapter);

    }

    /**
     * A null list is ignored; otherwise setNewData replaces every row.
     */
    @Override
    public void replaceItems(List<MultiItemEntity> items) {
        if (items != null) {
            setNewData(items);
        }
    }

    /**
     * A null list is ignored; otherwise addData adds the items after the current rows.
     */
    @Override
    public void appendItems(List<MultiItemEntity> items) {
        if (items != null) {
            addData(items);
        }
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Only a non-empty message reaches showMessage; an empty one, a null msg or a missing listener
     * does nothing, and msg must be a CharSequence or the cast throws.
     */
    @Override
    public void onItemClick(Object msg) {
        if (msg != null && listener != null) {
            if (!TextUtils.isEmpty((CharSequence) msg)) {

                listener.showMessage((String) msg);
            }
        }
    }



}
