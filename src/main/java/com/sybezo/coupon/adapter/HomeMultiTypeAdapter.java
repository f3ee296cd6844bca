/*
 * Drives a home-feed RecyclerView that mixes five row kinds: a banner carousel, product cards, a
 * grid of guidance shortcuts, a horizontal product strip and a title row, each tied to its own
 * layout in the constructor. convert picks a binder by view type, and every row except product
 * cards is stretched across all columns of a StaggeredGridLayoutManager through setFullSpan. After
 * each bind the adapter pushes totalNum and the bound position to the RecyclerCallback; totalNum
 * is only what onPageChanged last stored, so it should be called before rows bind. Banner taps
 * resolve against the list field filled by the most recent bindBanner.
 */
package com.sybezo.coupon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.App;
import com.sybezo.coupon.HelpPages;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.brand.BrandListActivity;
import com.sybezo.coupon.activity.crazyrank.CrazyRankingActivity;
import com.sybezo.coupon.activity.ddq.DdqGoodsListActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.callback.RecyclerCallback;
import com.sybezo.coupon.callback.StringCallback;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.good.BannerBigModel;
import com.sybezo.coupon.model.good.BannerModle;
import com.sybezo.coupon.model.good.BaseGoodPickModel;
import com.sybezo.coupon.model.good.CouponHzListModel;
import com.sybezo.coupon.model.good.FunctionGuideModel;
import com.sybezo.coupon.model.good.GoodPickListModel;
import com.sybezo.coupon.model.good.GoodsFiveGuidanceModel;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;
import com.sybezo.coupon.utils.FlagUtil;
import com.sybezo.coupon.utils.GlideImageNewLoader;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.ImageLoadUtils;
import com.sybezo.coupon.utils.NumberFormatUtils;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.AppUtils;
import net.talretra.framework.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页多布局
 */

public class HomeMultiTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements OnBannerListener,
        ListAdapter<MultiItemEntity> {
    /**
     * View-type values that the entities' getItemType() must return; convert casts each item to
     * one fixed model class per value, so an entity reporting the wrong type fails with a
     * ClassCastException.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GOODS = 1;
    /**
     * 五功能导购
     */
    private static final int TYPE_FIVE_GUIDANCE = 2;
    private static final int TYPE_HOT_RUSH = 3;
    private static final int FIND_TAO_TITLE = 4;

    /**
     * Receives the non-empty strings passed to onItemClick; stays null until setKeywordListener is
     * called, and then nothing is forwarded.
     */
    StringCallback keywordListener;
    /**
     * The last holder.getLayoutPosition() seen in convert, re-sent later by reportCurrentIndex.
     */
    private int currentIndex;
    /**
     * Count last given to onPageChanged, starting at 0; it is echoed, never computed, in every
     * index report.
     */
    private int totalNum;
    private RecyclerCallback callback;
    /**
     * Built from the application instance rather than an Activity, and shared by every tag view
     * created in bindGoodItem.
     */
    LayoutInflater inflater = LayoutInflater.from(App.getInstance());
    /**
     * Banner entries from the latest bindBanner; OnBannerClick indexes into it, so it is null
     * until a banner row has been bound.
     */
    private List<BaseGoodPickModel> list;

    /**
     * Each addItemType pairs a view-type value with the layout BaseMultiItemQuickAdapter inflates
     * for it, so any type value outside 0 to 4 has no registered layout.
     */
    public HomeMultiTypeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_BANNER, R.layout.item_new_banner_layout);
        addItemType(TYPE_GOODS, R.layout.item_home_new_recommend_goods_layout);
        addItemType(TYPE_FIVE_GUIDANCE, R.layout.item_home_new_five_guidance_layout);
        addItemType(TYPE_HOT_RUSH, R.layout.item_home_get_coupon_layout);
        addItemType(FIND_TAO_TITLE, R.layout.item_find_goods_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Branches on holder.getItemViewType(). A value with no case binds nothing but still reaches the index
        // report below.
        switch (holder.getItemViewType()) {
            case TYPE_BANNER:
                // Full-span rows take the whole width of the staggered grid; TYPE_GOODS is the
                // only case that leaves its row sharing columns.
                setFullSpan(holder, R.id.bannerLayout);
                BannerModle bannerModle = (BannerModle) item;
                bindBanner(holder, bannerModle);
                break;
            case TYPE_GOODS:
                bindGoodItem(holder, (GoodPickListModel.ListBean) item);
                break;
            case TYPE_FIVE_GUIDANCE:
                setFullSpan(holder, R.id.fiveFunctionLayout);
                bindFiveGuidance(holder, (GoodsFiveGuidanceModel) item);
                break;
            case TYPE_HOT_RUSH:
                setFullSpan(holder, R.id.fiveFunctionLayout);
                bindCouponHzList(holder, (CouponHzListModel) item);
                break;
            case FIND_TAO_TITLE:
                setFullSpan(holder, R.id.findLayout);
                break;
        }
        // After every bind the callback receives totalNum and holder.getLayoutPosition() as strings. currentIndex
        // keeps the latter so reportCurrentIndex can send it again.
        if (null != callback) {
            currentIndex = holder.getLayoutPosition();
            callback.onItemClick(String.valueOf(totalNum), holder.getLayoutPosition() + "");
        }
    }

    /**
     * 绑定横向商品列表
     */
    private void bindCouponHzList(BaseViewHolder holder, CouponHzListModel couponHzListModel) {
        RecyclerView hzRecyclerView = holder.getView(R.id.hzRecyclerView);
        // Returns early when the tag already equals holder.getLayoutPosition(). Any tag here must be an Integer,
        // or the cast throws.
        if (null != hzRecyclerView.getTag()) {
            int tag = (int) hzRecyclerView.getTag();
            if (tag == holder.getLayoutPosition()) {
                return;
            }
        }
        // Whenever the early return is not taken, a fresh horizontal LinearLayoutManager and a new
        // GoodPickListAdapter over the model's goods replace whatever the strip showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hzRecyclerView.setLayoutManager(linearLayoutManager);
        List<GoodPickListModel.ListBean> listBeanList = couponHzListModel.getGoodList();
        GoodPickListAdapter goodAdapter = new GoodPickListAdapter(R.layout.item_every_day_goods_coupon_list, listBeanList);
        hzRecyclerView.setAdapter(goodAdapter);
    }

    /**
     * 绑定五功能导购
     */
    private void bindFiveGuidance(BaseViewHolder holder, GoodsFiveGuidanceModel goodsFiveGuidanceModel) {
        LinearLayout fiveFunctionLayout = holder.getView(R.id.fiveFunctionLayout);
        // Skips the rebuild when the stamp set below equals holder.getLayoutPosition().
        if (null != fiveFunctionLayout.getTag()) {
            int tag = (int) fiveFunctionLayout.getTag();
            if (tag == holder.getLayoutPosition()) {
                return;
            }
        }
        // Stamps the layout so that a later bind with the same holder.getLayoutPosition() returns early above.
        fiveFunctionLayout.setTag(holder.getLayoutPosition());
        // The three arrays are read in parallel by index, e.g. i = 2 pairs onsale_double with
        // DdqGoodsListActivity and the third title. guidance_array must therefore hold at most
        // four entries, because the loop runs to its length while the other two arrays hold four.
        int[] imageResource = {R.drawable.crazy_order, R.mipmap.nine_post_icon, R.drawable.onsale_double, R.mipmap.brand_icon};
        String[] headerTitles = mContext.getResources().getStringArray(R.array.guidance_array);
        // The second entry carries a null class, which is handed to FunctionGuideModel as it is.
        Class<?>[] itemClass = {CrazyRankingActivity.class, null, DdqGoodsListActivity.class, BrandListActivity.class};
        List<FunctionGuideModel> guideList = new ArrayList<>();
        for (int i = 0; i < headerTitles.length; i++) {
            FunctionGuideModel functionGuideModel = new FunctionGuideModel(itemClass[i], imageResource[i], headerTitles[i]);
            guideList.add(functionGuideModel);
        }
        FeedRootRecyclerView gridView = holder.getView(R.id.gridView);
        // The inner grid is kept out of nested scrolling and not focusable in touch mode, then
        // focus is requested on it.
        gridView.setFocusableInTouchMode(false);
        gridView.setNestedScrollingEnabled(false);
        gridView.requestFocus();
        FunctionGuideAdapter guideAdapter = new FunctionGuideAdapter(R.layout.item_home_new_guidance_layout, guideList);
        // With four columns, up to four guidance entries fit on a single row.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 4));
        gridView.setAdapter(guideAdapter);
    }

    /**
     * 绑定轮播图
     */
    private void bindBanner(BaseViewHolder holder, BannerModle bannerModle) {
        Banner banner = holder.getView(R.id.banner);
        // A new list replaces the field on every bind, so OnBannerClick always resolves positions
        // against the banner bound last, not the first one.
        list = new ArrayList<>();
        List<BaseGoodPickModel> goodPickBannerList = bannerModle.getGoodList();
        for (BaseGoodPickModel goodPickBanner : goodPickBannerList) {
            list.add(goodPickBanner);
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Pages advance every 5000 ms with images loaded by GlideImageNewLoader; passing this
        // adapter as listener routes taps to OnBannerClick with the page index.
        banner.setImages(list)
                .setImageLoader(new GlideImageNewLoader())
                .setOnBannerListener(this)
                .isAutoPlay(true)
                .setDelayTime(5000)//设置轮播时间
                .start();
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodItem(BaseViewHolder holder, GoodPickListModel.ListBean model) {
        String imgUrl = model.getMainPic();
        ImageLoadUtils.loadImage(mContext, imgUrl, (ImageView) holder.getView(R.id.goodsItemImg));
        holder.setText(R.id.titleNameTxt, model.getDtitle());
        // formatPrice's result, made a String by + "", fills %1$s inside a custom bluefont tag;
        // Html.fromHtml passes that unknown tag to the HtmlTagHandler given below.
        String s = String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", NumberFormatUtils.formatPrice(model.getActualPrice()) + "");

        TextView couponPriceTxt = holder.getView(R.id.couponPriceTxt);
        couponPriceTxt.setText(Html.fromHtml(s, null, new HtmlTagHandler()));
        // The sell_no_num resource gets the sales count after NumberFormatUtils.formatSalesCount
        // has formatted it.
        holder.setText(R.id.sellNoTextTxt, mContext.getResources().getString(R.string.sell_no_num, NumberFormatUtils.formatSalesCount(model.getMonthSales())));
        TextView titleNameTxt = holder.getView(R.id.titleNameTxt);
        // Stores holder.getLayoutPosition() on the title view under the statusbarutil_fake_status_bar_view key.
        // The same value is also passed to setFlagText.
        titleNameTxt.setTag(R.id.statusbarutil_fake_status_bar_view, holder.getLayoutPosition());
        FlagUtil.setFlagText(mContext, titleNameTxt, FlagUtil.getFlagType(model.getShopType(), model.getTchaoshi(), model.getHaitao()), model.getDtitle(), holder.getLayoutPosition());
        // The coupon tag (type 0) always comes first; the others are type 1. Example: couponPrice
        // 10, activityType 2, goldSellers 1, hotPush 600 gives four tags: "10元券", activity_tao,
        // activity_goods_seller and hot_sell.
        List<TagTypeCommonModel> mVals = new ArrayList<>();
        mVals.add(new TagTypeCommonModel(0, model.getCouponPrice() + "元券"));
        // activityType 2 adds activity_tao and 3 adds activity_ju; 1 and any other value add no
        // activity tag.
        if (model.getActivityType() != 1) {
            if (model.getActivityType() == 2) {
                mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_tao)));
            }
            if (model.getActivityType() == 3) {
                mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_ju)));
            }
        }
        if (model.getGoldSellers() == 1) {
            mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_goods_seller)));
        }
        // The threshold is inclusive: hotPush 500 adds hot_sell, 499 does not.
        if (model.getHotPush() >= 500) {
            mVals.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.hot_sell)));
        }
        // A new TagAdapter is built on each bind, so recycled rows never keep the previous
        // product's tags.
        TagAdapter tagAdapter = new TagAdapter<TagTypeCommonModel>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TagTypeCommonModel s) {
                View view = inflater.inflate(R.layout.item_common_product_tag_flow_layout, null);
                TextView routeTxt = view.findViewById(R.id.routeTxt);
                // Type 0 is drawn as white text on the coupon background; any other type uses red
                // text on the recommend-label background.
                if (s.getType() == 0) {//优惠卷
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_coupon_bg_xml);
                } else {//购买标识
                    routeTxt.setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
                    routeTxt.setBackgroundResource(R.drawable.shape_product_recommend_label_xml);
                }
                routeTxt.setText(s.getMessage());
                return view;
            }
        };
        TagFlowLayout tagFlowLayout = holder.getView(R.id.tagHistory);
        tagFlowLayout.setAdapter(tagAdapter);
    }

    @Override
    public void OnBannerClick(int position) {
        IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
        // position must fall within list, the entries of the banner bound last; entries that are
        // neither ListBean nor BannerBigModel do nothing on tap.
        BaseGoodPickModel baseGoodPickModel = list.get(position);
        // Product entries open GoodsDetailNewActivity with the entry's id and an empty goodsId,
        // wrapped in a Bundle under serial_key.
        if (baseGoodPickModel instanceof GoodPickListModel.ListBean) {
            goodsDetailBean.setId(((GoodPickListModel.ListBean) list.get(position)).getId());
            goodsDetailBean.setGoodsId("");
            Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", goodsDetailBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (baseGoodPickModel instanceof BannerBigModel) {
            // When the package checked by AppUtils.isAppInstalled is present, the link goes to the
            // HelpPages helper; otherwise WebViewActivity gets it inside an IntentWebViewModel
            // under serial_key, with type 30000 and decode set to true.
            String activityLink = ((BannerBigModel) baseGoodPickModel).getActivityLink();
            boolean isTaobaoInstalled = AppUtils.isAppInstalled("com.taobao.taobao");
            if (isTaobaoInstalled) {//采用淘宝链接
                HelpPages.TaobaoIntents.openInTaobao(mContext, activityLink);
            } else {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                Bundle bundle = new Bundle();
                IntentWebViewModel intentWebView = new IntentWebViewModel();
                intentWebView.setGoodsId(goodsDetailBean.getId());
                intentWebView.setUrl(activityLink);
                intentWebView.setType(30000);
                intentWebView.setDecode(true);
                bundle.putSerializable("serial_key", intentWebView);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(Object value) {
        // Only non-empty String values reach keywordListener.showHint; null, other types and empty
        // strings are dropped.
        if (value instanceof String) {
            String str = (String) value;
            if (!TextUtils.isEmpty(str)) {
                if (keywordListener != null) {
                    keywordListener.showHint(str);
                }
            }
        }
    }

    @Override
    public void onPageChanged(int totalNum) {
        // Stores the count only; the next convert or reportCurrentIndex call is what sends it.
        this.totalNum = totalNum;
    }

    @Override
    public void appendItems(List<MultiItemEntity> items) {
        // A null list is ignored; otherwise addData appends after the rows already shown.
        if (items != null) {
            addData(items);
        }
    }

    @Override
    public void replaceItems(List<MultiItemEntity> items) {
        // Unlike appendItems, there is no null check: the list goes straight to setNewData, which
        // swaps it in as the adapter's data.
        setNewData(items);
    }

    private void setFullSpan(BaseViewHolder holder, int layoutId) {
        // The view found by layoutId must carry StaggeredGridLayoutManager.LayoutParams, i.e. be
        // the item root in a RecyclerView using that manager, or the cast throws.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.getView(layoutId).getLayoutParams();
        layoutParams.setFullSpan(true);
    }

    /**
     * Re-sends the last recorded position with the current totalNum: if convert recorded 7 and
     * then onPageChanged(40) ran, the callback gets ("40", "7"). The first log line runs even with
     * no callback.
     */
    public void reportCurrentIndex() {
        Logger.d("setCurrentIndex " + currentIndex);
        if (callback != null) {
            Logger.d("setCurrentIndex " + currentIndex);
            callback.onItemClick(String.valueOf(totalNum), String.valueOf(currentIndex));
        }
    }

    /**
     * convert records currentIndex and reports only while a callback is set, so rows bound before
     * this call are never reported.
     */
    public void setCallback(RecyclerCallback callback) {
        this.callback = callback;
    }

    public void setKeywordListener(StringCallback keywordListener) {
        this.keywordListener = keywordListener;
    }
}
