/*
 * Drives the goods detail page as one multi-type list: six view types are registered to layouts,
 * and convert sends types 0, 2, 3 and 5 to binders for the price, coupon and shop block, the long
 * image strip, similar-product cards and the image banner. Types 1 and 4 are inflated but not
 * bound here. The banner, image and recommendation binders attach global layout listeners so the
 * host learns row heights through OnItemHeightListener, with recommendation heights held back
 * until one has been recorded. Taps on the coupon area reach OnCouponClickListener; both listeners
 * may be null and are checked when used.
 */
package com.sybezo.coupon.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.good.GoodsDetailBannerModel;
import com.sybezo.coupon.model.good.GoodsDetailImgModel;
import com.sybezo.coupon.model.good.GoodsDetailModel;
import com.sybezo.coupon.model.good.GoodsImagModel;
import com.sybezo.coupon.model.good.GoodsSimilarRecommendModel;
import com.sybezo.coupon.utils.DateFormatUtils;
import com.sybezo.coupon.utils.FlagUtil;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.ImageLoadUtils;
import com.sybezo.coupon.utils.NumberFormatUtils;
import com.sybezo.coupon.utils.GlideGoodsDetailImageLoader;
import com.sybezo.coupon.widget.timer.CountdownTimerView;
import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.talretra.framework.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements OnBannerListener {

    /**
     * Receives heights from reportItemHeight; while it is null, nothing is reported or recorded.
     */
    private OnItemHeightListener heightListener;

    /**
     * One field shared by all type-3 rows: it stays 0 until a recommendation layout pass stores a
     * height, after which every type-3 pass is reported. A first reading of 0 leaves it at 0, so
     * the next pass is again only recorded.
     */
    private int height = 0;

    private OnCouponClickListener clickListener;

    private CountdownTimerView couponTagView;

    /**
     * Built from the application instance and used to inflate the tag chips of recommendation
     * cards.
     */
    private LayoutInflater inflater = LayoutInflater.from(App.getInstance());

    /**
     * Implemented by the host to learn the measured heights of observed rows.
     */
    public interface OnItemHeightListener {

        /**
         * height is the observed view's height in pixels; type is the code given to
         * observeItemHeight: 0 from the banner, 2 from the detail images, 3 from a recommendation
         * card.
         */
        void onItemHeight(int height, int type);
    }

    public void setHeightListener(OnItemHeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setCouponClickListener(OnCouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each item's type must be one of these codes, because convert casts the item to the model
     * class its type implies; a mismatch throws ClassCastException.
     */
    public GoodsDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_goods_product_detail_layout);
        addItemType(1, R.layout.item_recommend_goods_list);
        addItemType(2, R.layout.item_recommend_goods_img_list);
        addItemType(3, R.layout.item_today_hots_goods_detail);
        addItemType(4, R.layout.item_tody_recommend_goods_title_layout);
        addItemType(5, R.layout.item_goods_detail_banner_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types 1 and 4 have no case, so their rows show their layout without any data.
        switch (helper.getItemViewType()) {
            // 商品详情
            case 0:
                GoodsDetailModel detailModel = (GoodsDetailModel) item;
                bindGoodsDetail(helper, detailModel);
                break;
            // 详情大图
            case 2:
                GoodsDetailImgModel detailImgModel = (GoodsDetailImgModel) item;
                bindDetailImages(helper, detailImgModel);
                break;
            case 3:
                GoodsSimilarRecommendModel recommendModel = (GoodsSimilarRecommendModel) item;
                bindSimilarRecommend(helper, recommendModel);
                break;
            case 5:
                GoodsDetailBannerModel bannerModel = (GoodsDetailBannerModel) item;
                bindBannerItem(helper, bannerModel);
                break;
        }
    }

    /**
     * Fills one similar-product card: image, title, HTML-styled after-coupon price, monthly sales,
     * a shop-type flag on the title and a flow of tag chips. The height of its layout is reported
     * as type 3.
     */
    private void bindSimilarRecommend(BaseViewHolder helper, GoodsSimilarRecommendModel recommendModel) {

        ConstraintLayout layout = helper.getView(R.id.layout);
        observeItemHeight(layout, 3);
        ImageLoadUtils.loadImage(mContext, recommendModel.getMainPic(), (ImageView) helper.getView(R.id.goodsItemImg));

        helper.setText(R.id.titleNameTxt, recommendModel.getTitle());
        // 券后价
        helper.setText(R.id.couponPriceTxt
                , Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>"
                        , "" + recommendModel.getActualPrice()), null, new HtmlTagHandler()));
        // 已售数量
        helper.setText(R.id.sellNoTextTxt
                , mContext.getResources().getString(R.string.sell_no_num, NumberFormatUtils
                        .formatSalesCount(recommendModel.getMonthSales())));

        // 类型、标题设置
        TextView view = helper.getView(R.id.titleNameTxt);
        // The same helper.getLayoutPosition() value goes into this tag and into setFlagText below. Keep the
        // two in step.
        view.setTag(R.id.statusbarutil_fake_status_bar_view, helper.getLayoutPosition());
        FlagUtil.setFlagText(mContext, view
                , FlagUtil.getFlagType(recommendModel.getShopType(), recommendModel.getTchaoshi()
                        , recommendModel.getHaitao()), recommendModel.getDtitle(), helper.getLayoutPosition());

        // The coupon chip (type 0) always comes first and the rest are type 1; for example
        // activityType 2, goldSellers 1 and hotPush 600 give four chips: coupon, activity_tao,
        // seller and hot sell.
        List<TagTypeCommonModel> typeCommonModels = new ArrayList<>();
        typeCommonModels.add(new TagTypeCommonModel(0
                , recommendModel.getCouponPrice() + "元券"));

        // activityType 1 adds no activity chip, and neither does any value other than 2 or 3.
        if (recommendModel.getActivityType() != 1) {
            if (recommendModel.getActivityType() == 2) {
                typeCommonModels.add(new TagTypeCommonModel(1
                        , mContext.getResources().getString(R.string.activity_tao)));
            }

            if (recommendModel.getActivityType() == 3) {
                typeCommonModels.add(new TagTypeCommonModel(1
                        , mContext.getResources().getString(R.string.activity_ju)));
            }
        }

        if (recommendModel.getGoldSellers() == 1) {
            typeCommonModels.add(new TagTypeCommonModel(1
                    , mContext.getResources().getString(R.string.activity_goods_seller)));
        }


        // The hot-sell chip needs a hotPush of at least 500.
        if (recommendModel.getHotPush() >= 500) {
            typeCommonModels.add(new TagTypeCommonModel(1
                    , mContext.getResources().getString(R.string.hot_sell)));
        }

        // A new adapter is built on every bind from this item's chips and set on the flow layout
        // below.
        TagAdapter tagAdapter = new TagAdapter<TagTypeCommonModel>(typeCommonModels) {
            @Override
            public View getView(FlowLayout parent, int position, TagTypeCommonModel o) {

                // Each chip is inflated without a parent; type 0 gets white text on the coupon
                // background, any other type red text on the label background.
                View tvTag = inflater.inflate(R.layout.item_common_product_tag_flow_layout
                        , null);

                TextView routeTxt = tvTag.findViewById(R.id.routeTxt);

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
     * The container's tag marks it as filled: the first bind adds one full-width ImageView per
     * image URL, and later binds of the same view leave it unchanged, whatever the item holds.
     */
    private void bindDetailImages(BaseViewHolder helper, GoodsDetailImgModel detailImgModel) {

        LinearLayout imgContainLayout = helper.getView(R.id.imgContainLayout);


        if (imgContainLayout.getTag() == null) {
            List<GoodsImagModel> list = detailImgModel.getList();

            for (GoodsImagModel goodsImagModel : list) {
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext)
                        .load(goodsImagModel.getUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.banner_default_img))
                        .into(imageView);
                imgContainLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));

            }

            // This must run before setTag(1), because observeItemHeight returns early on a view
            // that already has a tag. It sets the tag to 2 itself, and setTag(1) then overwrites
            // it; either non-null value keeps later binds out.
            observeItemHeight(imgContainLayout, 2);

            imgContainLayout.setTag(1);
        }

    }

    /**
     * 商品详情
     */
    private void bindGoodsDetail(BaseViewHolder helper, GoodsDetailModel goodsDetailModel) {

        //  价格信息
        bindPriceInfo(helper, goodsDetailModel);

        // 店铺信息、领取、详情
        bindCouponInfo(helper, goodsDetailModel);
    }

    /**
     * 图片轮播
     */
    private void bindBannerItem(BaseViewHolder helper, GoodsDetailBannerModel goodsDetailBannerModel) {


        bindBanner(helper, goodsDetailBannerModel);

    }

    /**
     * 优惠券有效期、活动描述，店铺名称、logo、评分、等级，优惠券领取
     */
    private void bindCouponInfo(BaseViewHolder helper, GoodsDetailModel goodsDetailModel) {

        if (!TextUtils.isEmpty(goodsDetailModel.getCouponStartTime()) && !TextUtils.isEmpty(goodsDetailModel.getCouponEndTime())) {

            // Both times are converted from PATTERN_PARSE to PATTERN_DISPLAY and joined with a
            // hyphen. If either time is empty, the validity text is not written and the view keeps
            // any earlier text.
            String couponStartTime = DateFormatUtils.convertFormat(goodsDetailModel.getCouponStartTime(), DateFormatUtils.PATTERN_PARSE, DateFormatUtils.PATTERN_DISPLAY);

            String couponEndTime = DateFormatUtils.convertFormat(goodsDetailModel.getCouponEndTime(), DateFormatUtils.PATTERN_PARSE, DateFormatUtils.PATTERN_DISPLAY);

            helper.setText(R.id.validityTxt, mContext.getResources().getString(R.string.validity_time
                    , couponStartTime + "-" + couponEndTime));
        }

        helper.setText(R.id.nowUserCouponTxt, mContext.getResources().getString(R.string.now_use));

        //活动描述
        helper.setText(R.id.detailTxt, goodsDetailModel.getDesc());

        //搜不到店铺信息后防止UI显示不正常
        if (TextUtils.isEmpty(goodsDetailModel.getShopName())) {
            // An empty shop name hides both store blocks, and the coupon click listener further
            // down is then not set.
            helper.getView(R.id.storeLayout).setVisibility(View.GONE);
            helper.getView(R.id.storeEvaluateLayout).setVisibility(View.GONE);
        } else {

            // Visibility is set again because a reused view may have been hidden by an earlier
            // bind that had no shop name.
            helper.getView(R.id.storeLayout).setVisibility(View.VISIBLE);
            helper.getView(R.id.storeEvaluateLayout).setVisibility(View.VISIBLE);

            // 店铺名称
            helper.setText(R.id.storeNameTxt, goodsDetailModel.getShopName());
            // 店铺icon
            Glide.with(mContext)
                    .load(goodsDetailModel.getShopLogo())
                    .apply(RequestOptions.placeholderOf(R.drawable.me_login_1))
                    .into((ImageView) helper.getView(R.id.storeIconImg));

            // 是否天猫
            if (goodsDetailModel.getShopType() == 1) {
                // The cat icon shows only for shopType 1.
                helper.getView(R.id.catIconImg).setVisibility(View.VISIBLE);

            } else {
                helper.getView(R.id.catIconImg).setVisibility(View.GONE);
            }


            // 描述相符
            Drawable dsrDrawable = goodsDetailModel.getScoreMarkDrawable(mContext, goodsDetailModel.getDsrPercent());
            // Each rating row shows its score as text, with a mark drawable on the right that the
            // model picks from the matching percent.
            TextViewDrawable addressTxt = helper.getView(R.id.detailAddressTxt);
            // setCompoundDrawables draws with the drawable's own bounds, so it relies on
            // getScoreMarkDrawable having set them.
            addressTxt.setCompoundDrawables(null, null, dsrDrawable, null);
            helper.setText(R.id.detailAddressTxt, mContext.getResources().getString(R.string.goods_des
                    , "" + goodsDetailModel.getDsrScore()));


            // 发货速度
            Drawable shipDrawable = goodsDetailModel.getScoreMarkDrawable(mContext, goodsDetailModel.getShipPercent());

            helper.setText(R.id.merchantAddressTxt, mContext.getResources().getString(R.string.merchant_des, "" + goodsDetailModel.getShipScore()));

            TextViewDrawable merchantAddressTxt = helper.getView(R.id.merchantAddressTxt);
            merchantAddressTxt.setCompoundDrawables(null, null, shipDrawable, null);

            // 物流服务
            Drawable serviceDrawable = goodsDetailModel.getScoreMarkDrawable(mContext, goodsDetailModel.getServicePercent());
            helper.setText(R.id.materialAddressTxt, mContext.getResources().getString(R.string.material_service, "" + goodsDetailModel.getServiceScore()));
            TextViewDrawable materialAddressTxt = helper.getView(R.id.materialAddressTxt);
            materialAddressTxt.setCompoundDrawables(null, null, serviceDrawable, null);

            // 可领取
            helper.getView(R.id.couponLayout).setOnClickListener(view -> {

                handleCouponClick(goodsDetailModel, view);

            });

            // 店铺等级
            helper.setText(R.id.goodShopLevelTxt, mContext.getResources().getString(R.string.shop_level, "" + goodsDetailModel.getShopLevel()));
        }
    }

    /**
     * Forwards a tap only when a listener is set and the goods id is non-empty; the view argument
     * is not read.
     */
    private void handleCouponClick(GoodsDetailModel goodsDetailModel, View view) {

        if (clickListener != null && !TextUtils.isEmpty(goodsDetailModel.getGoodsId())) {
            clickListener.onCouponClick(goodsDetailModel.getGoodsId(), goodsDetailModel.getCouponLink());
        }
    }

    /**
     * 图片轮播
     */
    private void bindBanner(BaseViewHolder helper, GoodsDetailBannerModel goodsDetailBannerModel) {

        // The banner reports its height as type 0, although its item is view type 5.
        ConstraintLayout layout = helper.getView(R.id.item);
        observeItemHeight(layout, 0);
        // The banner uses circle indicators, GlideGoodsDetailImageLoader for images, this adapter
        // for clicks and no auto-play; start() runs on every bind with the model's banner list.
        Banner banner = helper.getView(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImages(goodsDetailBannerModel.getBannerList())
                .setImageLoader(new GlideGoodsDetailImageLoader())
                .setOnBannerListener(this)
                .isAutoPlay(false)
                .start();


    }

    /**
     * 价格信息、标签信息显示
     */
    private void bindPriceInfo(BaseViewHolder helper, GoodsDetailModel goodsDetailModel) {

        // 是否天猫
        if (goodsDetailModel.getShopType() == 1) {
            // shopType 1 labels the product with sky_cat, and any other value with tao_bao.
            helper.setText(R.id.catTxt, mContext.getResources().getString(R.string.sky_cat));
        } else {
            helper.setText(R.id.catTxt, mContext.getResources().getString(R.string.tao_bao));
        }

        // 商品名称
        helper.setText(R.id.nameTxt, goodsDetailModel.getDtitle());
        // 券后价
        helper.setText(R.id.couponPriceTxt, Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>"
                , goodsDetailModel.getActualPrice()), null, new HtmlTagHandler()));
        // 猫价
        helper.setText(R.id.catPriceTxt, mContext.getResources().getString(R.string.cat_price_value));
        ((TextView) helper.getView(R.id.catPriceTxt)).getPaint().setAntiAlias(true);
        ((TextView) helper.getView(R.id.catPriceTxt)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 原价
        ((TextView) helper.getView(R.id.catNubTxt)).getPaint().setAntiAlias(true);
        ((TextView) helper.getView(R.id.catNubTxt)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both cat price and original price are struck through by paint flags; setFlags replaces
        // all flags, so ANTI_ALIAS_FLAG is passed again with STRIKE_THRU_TEXT_FLAG.
        helper.setText(R.id.catNubTxt, mContext.getResources()
                .getString(R.string.empty_price, "" + goodsDetailModel.getOriginalPrice()));
        // 月售量
        helper.setText(R.id.sellNumTxt, mContext.getResources().getString(R.string.sell_no
                , NumberFormatUtils.formatSalesCount(goodsDetailModel.getMonthSales())));

        // 优惠券
        helper.setText(R.id.couponValueTxt, mContext.getResources()
                .getString(R.string.coupon_discount,
                        goodsDetailModel.getCouponPrice() > 0
                                ? goodsDetailModel
                                .getCouponPrice() : "" + NumberFormatUtils
                                .formatDecimal(goodsDetailModel.getOriginalPrice() - goodsDetailModel.getActualPrice())));

        // 标签信息
        //包邮，运费险
        LinearLayout goodsTagLayout = helper.getView(R.id.goodsTagLayout);
        // The tag row is built in code, so it is cleared first; a reused view would otherwise pile
        // up chips.
        goodsTagLayout.removeAllViews();
        List<String> goodsTags = new ArrayList<>();
        // 包邮 is always shown and 运费险 only when yunfeixian is 1, giving one or two chips.
        goodsTags.add("包邮");

        if (goodsDetailModel.getYunfeixian() == 1) {
            goodsTags.add("运费险");
        }
        for (String goodsTag : goodsTags) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 5 dp left margin, converted to pixels, separates each chip.
            layoutParams.leftMargin = DensityUtils.dpToPx(5);
            TextViewDrawable textViewDrawable = new TextViewDrawable(mContext);
            textViewDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.select_icon);
            // Bounds are needed before setCompoundDrawables; they are set to the icon's minimum
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewDrawable.setCompoundDrawables(drawable, null, null, null);
            textViewDrawable.setText(goodsTag);
            textViewDrawable.setTextColor(mContext.getResources().getColor(R.color.gray_888888));
            textViewDrawable.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.dimen_2));
            goodsTagLayout.addView(textViewDrawable, layoutParams);
        }

    }


    /**
     * 观察Item高度
     */
    public void observeItemHeight(View view, int type) {

        // Added once per view, as the tag marks: a recycled row bound again keeps its one
        // listener. It fires on every layout pass of the tree, so a row may report many times.
        if (view.getTag() != null) return;
        // The type stored as the tag both marks the view as observed and is the value that
        // bindDetailImages later overwrites.
        view.setTag(type);
        // The lambda keeps this view and type, so every report from the view carries the type it
        // was first observed with.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                reportItemHeight(type, view));

    }

    /**
     * Example for type 3: the first pass with height 400 stores 400 and reports nothing, and each
     * later pass reports its current height. Other types are reported on every pass.
     */
    private void reportItemHeight(int type, View layout) {
        if (heightListener != null) {
            // 相似推荐首次布局只记录高度，之后才回调
            if (type == 3) {
                if (height != 0) {
                    heightListener.onItemHeight(layout.getHeight(), type);
                } else {
                    height = layout.getHeight();
                }
            } else {
                heightListener.onItemHeight(layout.getHeight(), type);
            }
        }
    }


    public CountdownTimerView getCouponTagView() {
        return couponTagView;
    }

    /**
     * Called for banner taps, since bindBanner registers this adapter; the body does nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Receives the goods id and coupon link of the tapped detail item; handleCouponClick never
     * passes an empty id.
     */
    public interface OnCouponClickListener {
        void onCouponClick(String id, String url);
    }
}
