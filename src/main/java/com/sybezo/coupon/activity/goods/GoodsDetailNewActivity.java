/*
 * Shows one product's detail page, built from an IntentGoodsDetailBean read from the launch extras
 * under "serial_key", in a two-column grid list. onPreInit builds the list and adapter, and
 * onInitData and bindListeners then use them; if there are no extras, the page finishes and both
 * later steps return early. Page data comes back through the GoodsDetailContract.View methods. The
 * buy and not-use taps request a coupon link, and showCouponChange opens that link in the Taobao
 * app or in WebViewActivity. Scrolling switches between the floating function layout and a white
 * title bar, and highlights one of three tab titles by the first visible adapter position; tapping
 * a title scrolls to the matching position.
 */
package com.sybezo.coupon.activity.goods;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.App;
import com.sybezo.coupon.HelpPages;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.GoodsDetailAdapter;
import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.activity.dialog.DialogActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.callback.SpanSizeProvider;
import com.sybezo.coupon.contract.GoodsDetailContract;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.good.GoodsSimilarRecommendModel;
import com.sybezo.coupon.model.good.GoodsTotalModel;
import com.sybezo.coupon.model.good.coupon.KouLingModel;
import com.sybezo.coupon.model.good.coupon.TaoKeCouponChangeChainModel;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;
import com.sybezo.coupon.presenter.GoodsDetailPresenter;
import com.sybezo.coupon.utils.DisplayUtils;
import com.sybezo.coupon.widget.BetterRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.ClickUtils;
import net.talretra.framework.util.AppUtils;
import net.talretra.framework.util.ToastUtils;

/**
 * 新详情页
 */
@ContentLayout(R.layout.activity_goods_detail_layout)
public class GoodsDetailNewActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailAdapter.OnCouponClickListener, GoodsDetailContract.View {


    /**
     * Filled by GoodsDetailNewActivity_ViewBinding's constructor, which throws if any id is
     * missing from the layout; its unbind sets every one back to null.
     */
    @BindView(R.id.goodsRecyclerView)
    BetterRecyclerView recyclerView;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.titlel)
    TextView titlel;
    @BindView(R.id.titler)
    TextView titler;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.showFunctionLayout)
    RelativeLayout showFunctionLayout;
    @BindView(R.id.buyPriceTxt)
    TextView buyPriceTxt;
    @BindView(R.id.buyLayout)
    RelativeLayout buyLayout;
    @BindView(R.id.originalPriceTxt)
    TextView originalPriceTxt;
    @BindView(R.id.collectLayout)
    RelativeLayout collectLayout;
    @BindView(R.id.notUseLayout)
    RelativeLayout notUseLayout;
    @BindView(R.id.collectImg)
    ImageView collectImg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Read from the extras in onPreInit and passed unchanged to presenter.loadGoodsDetail; its id
     * also keys the collection requests and the web view's goods id.
     */
    IntentGoodsDetailBean intentBean;
    GoodsDetailAdapter adapter;
    /**
     * The same list instance the adapter was built with, so showList appends to it directly; the
     * span lookup casts each entry to SpanSizeProvider, so every item added here must implement
     * it.
     */
    List<com.chad.library.adapter.base.entity.MultiItemEntity> list;

    /**
     * Pixel offsets that updateTabOffsets accumulates from the adapter's height callbacks;
     * recommendHeight is set in showList.
     */
    private int firstTabOffset = 0;
    private int secondTabOffset = 0;
    private int thirdTabOffset = 0;
    private int recommendHeight = 0;
    private int tabOffsetCache = 0;
    /**
     * -1 means no tab is highlighted yet; 0, 1 and 2 select title, titlel and titler in
     * updateTabColors.
     */
    private int selectedTab = -1;
    /**
     * Local collection state; it starts false and flips on each collect tap.
     */
    boolean collected = false;
    private float titleBarHeight;
    /**
     * Running sum of vertical scroll deltas, clamped at 0 in onScrolled.
     */
    private float scrollOffset;

    private Resources resources;
    /**
     * Null until showGoodsTotal runs; the buy, not-use and share taps all check it before reading
     * product fields.
     */
    GoodsTotalModel goodsTotal;
    boolean hasExitAnim = false;

    @Override
    public boolean isErrorPageEnabled() {
        return true;
    }


    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        } else {
            intentBean = (IntentGoodsDetailBean) getIntent().getExtras().getSerializable("serial_key");
            list = new ArrayList<>();
            adapter = new GoodsDetailAdapter(list);
            resources = getResources();
            // 330 dp converted to pixels, minus the status bar height.
            this.titleBarHeight = DisplayUtils.toPx(this, 330.0F) - DisplayUtils.getStatusBarHeight(this);
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Without extras onPreInit finished the page, and nothing is built.
        if (isFinishing()) return;
        showProgress();
        adapter.setCouponClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid has two columns, so an item whose getSpanSize returns 2 takes a full row and
        // one returning 1 takes half.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> ((SpanSizeProvider) list.get(position)).getSpanSize());
        recyclerView.setAdapter(adapter);

        // Page data comes back through showList and showGoodsTotal; until then the progress bar
        // shown above stays visible.
        presenter.loadGoodsDetail(intentBean);
        // Starts hidden, so the function layout shows until the list scrolls past position 0.
        titleBar.setVisibility(View.GONE);
    }

    private static void ignoreItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.left, R.id.icon, R.id.backBtn, R.id.shareBtn, R.id.buyLayout, R.id.notUseLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.buyLayout:
            case R.id.notUseLayout:
                // Page data has not arrived yet, so there is no coupon link to use.
                if (goodsTotal == null) {
                    ToastUtils.makeText(App.getInstance(), getResources().getString(R.string.network_exception)).show();
                } else {
                    if (intentBean != null) {
                        // The coupon link goes in as the couponCode argument; the presenter's
                        // answer arrives in showCouponChange.
                        onCouponClick(goodsTotal.getGoodsDetailModel().getGoodsId(), goodsTotal.getGoodsDetailModel().getCouponLink());
                    } else {
                        openWebView(goodsTotal.getGoodsDetailModel().getCouponLink(), 3000, true);
                    }
                }
                break;

            case R.id.shareBtn:
                if (goodsTotal != null) {
                    KouLingModel kouLingModel = new KouLingModel();
                    // "%1$s" is the password's slot, which DialogActivity fills in.
                    kouLingModel.setShare_text(goodsTotal.getGoodsDetailModel().getTitle() +
                            "\n【原价】" + goodsTotal.getGoodsDetailModel().getOriginalPrice() + "元\n" +
                            "【券后】" + goodsTotal.getGoodsDetailModel().getActualPrice() +
                            "元\n【复制此信息打开手机淘宝即可查看并下单】" + "%1$s \n" +
                            goodsTotal.getGoodsDetailModel().getActualPrice() +
                            "\n【必买理由】" + goodsTotal.getGoodsDetailModel().getDesc());
                    // Taps on the icon match no case here and do nothing.
                    kouLingModel.setGoodsId(goodsTotal.getGoodsDetailModel().getGoodsId());
                    openShareDialog(kouLingModel);
                }
                break;
        }
    }

    @Override
    protected void injectComponent() {
        buildComponent().inject(this);
    }

    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        // Re-requests with the same bean; any results are appended through showList again.
        presenter.loadGoodsDetail(intentBean);
    }

    @Override
    protected void onDestroy() {
        // The adapter is null only when onPreInit finished the page early.
        if (adapter != null && adapter.getCouponTagView() != null) {
            // Stops the coupon tag view before the base class tears down the activity.
            adapter.getCouponTagView().cancel();
            adapter.getCouponTagView().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCouponClick(String goodsId, String couponCode) {
        presenter.loadCouponChangeChain(goodsId, couponCode);
    }

    @Override
    public void showList(List<com.chad.library.adapter.base.entity.MultiItemEntity> list) {
        progressBar.setVisibility(View.GONE);
        // Appends to the list the adapter already holds, so notifyDataSetChanged redraws
        // everything in it.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        recommendHeight = DisplayUtils.toPx(this, 144.0F);
    }

    @Override
    public void showCouponChange(TaoKeCouponChangeChainModel couponChangeChainModel, String couponLink) {
        // When the Taobao app is installed, the link opens there; otherwise the page falls back to
        // WebViewActivity.
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            if (couponChangeChainModel != null) {
                // If either coupon time is empty or the text "null", the plain item URL is used;
                // for example, a start time of "null" picks getItemUrl. With both times present,
                // the coupon click URL is used; a null model keeps the link passed in.
                if (TextUtils.isEmpty(couponChangeChainModel.getCouponStartTime())
                        || "null".equalsIgnoreCase(couponChangeChainModel.getCouponStartTime())
                        || TextUtils.isEmpty(couponChangeChainModel.getCouponEndTime())
                        || "null".equalsIgnoreCase(couponChangeChainModel.getCouponEndTime())) {
                    couponLink = couponChangeChainModel.getItemUrl();
                } else {
                    couponLink = couponChangeChainModel.getCouponClickUrl();
                }
            }

            HelpPages.TaobaoIntents.openInTaobao(this, couponLink);
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            IntentWebViewModel intentWebViewModel = new IntentWebViewModel();
            // The web view uses the model's coupon click URL without checking the coupon times,
            // and uses the passed link only when the model is null.
            if (couponChangeChainModel != null) {
                intentWebViewModel.setUrl(couponChangeChainModel.getCouponClickUrl());
            } else {
                intentWebViewModel.setUrl(couponLink);
            }
            intentWebViewModel.setGoodsId(intentBean.getId());
            // The model is passed to WebViewActivity under the same "serial_key" extra this page
            // reads its own bean from.
            intentWebViewModel.setType(30000);
            intentWebViewModel.setDecode(true);
            bundle.putSerializable("serial_key", intentWebViewModel);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void showGoodsTotal(final GoodsTotalModel goodsTotalModel) {
        // Storing the model unblocks the buy, not-use and share taps.
        goodsTotal = goodsTotalModel;
        // Both prices use the same coupon_buy_price format string, filled with the number as text.
        buyPriceTxt.setText(getResources().getString(R.string.coupon_buy_price, "" + goodsTotalModel.getGoodsDetailModel().getActualPrice()));
        originalPriceTxt.setText(getResources().getString(R.string.coupon_buy_price, "" + goodsTotalModel.getGoodsDetailModel().getOriginalPrice()));
    }


    @Override
    public void finish() {
        super.finish();
        // When hasExitAnim is set, passing 0 and 0 right after super.finish replaces the closing
        // transition with none.
        if (hasExitAnim) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * DialogActivity receives the share text with its "%1$s" slot still unfilled.
     */
    public void openShareDialog(KouLingModel kouLingModel) {
        Intent intent = new Intent(this, DialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_key", kouLingModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        // After an early finish in onPreInit the adapter is null, so no listeners are attached.
        if (isFinishing()) return;
        setItemClickListener();
        setTitleListeners();
        setScrollListener();
        setTabListener();
        collectLayout.setOnClickListener(this::onCollectClicked);
        // Routes item taps to onSimilarItemClick; it is set after setItemClickListener.
        adapter.setOnItemClickListener((adapter, view, position) -> onSimilarItemClick(adapter, view, position));

    }

    private void onCollectClicked(View v) {
        if (!collected) {
            // The bean's id, not the loaded goods id, keys both add and remove.
            presenter.addToCollection(intentBean.getId());//添加收藏
        } else {
            presenter.removeFromCollection(intentBean.getId());//取消收藏
        }
        // The flag flips as soon as the request is sent, so the next tap sends the opposite
        // request.
        collected = !collected;
    }

    private void onSimilarItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A blocked click is dropped, so rapid taps do not open several detail pages.
        if (ClickUtils.isBlocked()) {
            return;
        }
        // Only similar-recommend rows open another detail page; taps on other row types are
        // ignored.
        if (this.adapter.getData().get(position) instanceof GoodsSimilarRecommendModel) {
            GoodsSimilarRecommendModel goods = (GoodsSimilarRecommendModel) this.adapter.getData().get(position);
            openGoodsDetail(goods.getId(), goods.getGoodsId());
        }
    }

    private void setTitleListeners() {
        title.setOnClickListener(this::onTitleClicked);
        titlel.setOnClickListener(this::onTitlelClicked);
        titler.setOnClickListener(this::onTitlerClicked);
    }

    private void onTitleClicked(View v) {
        // selectedTab is not set here; the scroll listener sets it to 0 on its next call with a
        // positive offset.
        scrollToTab(0, 0);
        setTitleBarVisible(false);
    }


    private void onTitlelClicked(View v) {
        selectedTab = 1;
        updateTabColors();
        // Positions 2 and 3 are the same ones the scroll listener maps to tabs 1 and 2.
        scrollToTab(2, 0);
        setTitleBarVisible(true);
    }

    private void onTitlerClicked(View v) {
        selectedTab = 2;
        updateTabColors();
        scrollToTab(3, 0);
        setTitleBarVisible(true);
    }

    private void setTabListener() {
        adapter.setHeightListener((size, type) -> updateTabOffsets(size, type));
    }

    /**
     * Example: type 0 with size 300 sets first to 300; type 1 with 200 makes it 500; type 2 with
     * 400 sets second to 900; type 3 copies 900 into third. A size of 0 leaves every offset as it
     * was.
     */
    private void updateTabOffsets(final int size, final int type) {

        if (size == 0) {
            return;
        }

        if (type == 2) {
            secondTabOffset = firstTabOffset + size;
        } else if (type == 3) {
            thirdTabOffset = secondTabOffset;
        } else if (type == 0) {
            firstTabOffset = size;
        } else if (type == 1) {
            firstTabOffset += size;
        }

    }

    private void setScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset and position checks run on every scroll callback, so the bar and tab
                // colours follow the list.
                scrollOffset += dy;

                int firstVisiblePosition = getFirstChildPosition();

                // Any first visible position past the top item shows the title bar; position 0
                // shows the function layout.
                if (firstVisiblePosition >= 1) {
                    setTitleBarVisible(true);
                } else {
                    setTitleBarVisible(false);
                }

                // Clamping keeps the offset from going negative; at 0 the tab highlight is left
                // unchanged.
                if (scrollOffset <= 0) {
                    scrollOffset = 0;
                } else {
                    // Position 1 matches no tab, so the previous highlight stays; positions 2 and
                    // 3 highlight titlel and titler.
                    if (firstVisiblePosition == 0) {
                        selectedTab = 0;
                        updateTabColors();
                    } else if (firstVisiblePosition == 2) {
                        selectedTab = 1;
                        updateTabColors();
                    } else if (firstVisiblePosition == 3) {
                        selectedTab = 2;
                        updateTabColors();
                    }
                }

            }
        });

    }

    /**
     * Exactly one of the two headers is visible after each call; false shows the function layout
     * and true shows the white title bar.
     */
    private void setTitleBarVisible(boolean isVisible) {
        if (!isVisible) {
            showFunctionLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        } else {
            showFunctionLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * The offset is converted from dp to pixels; every caller passes 0, which puts the target
     * position at the top of the list.
     */
    private void scrollToTab(int selectPosition, int offsetDp) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(selectPosition, DisplayUtils.toPx(this, offsetDp));
    }


    private int getFirstChildPosition() {
        // Uses the first laid-out child, which is the topmost visible row.
        return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
    }

    /**
     * Highlights the selected title in orange and turns the other two black; any other value, such
     * as -1, leaves the colours unchanged.
     */
    private void updateTabColors() {
        if (selectedTab == 0) {
            title.setTextColor(resources.getColor(R.color.orange));
            titlel.setTextColor(resources.getColor(R.color.black));
            titler.setTextColor(resources.getColor(R.color.black));
        } else if (selectedTab == 1) {
            titlel.setTextColor(resources.getColor(R.color.orange));
            title.setTextColor(resources.getColor(R.color.black));
            titler.setTextColor(resources.getColor(R.color.black));
        } else if (selectedTab == 2) {
            titler.setTextColor(resources.getColor(R.color.orange));
            title.setTextColor(resources.getColor(R.color.black));
            titlel.setTextColor(resources.getColor(R.color.black));
        }
    }

    private void setItemClickListener() {
        // Item taps routed through ignoreItemClick have no effect.
        adapter.setOnItemClickListener((adapter, view, position) -> ignoreItemClick(adapter, view, position));
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
