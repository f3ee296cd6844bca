/*
 * Drives the home goods list, which mixes three row kinds: a header holding a subcategory grid
 * (type 3), a sort bar with four tabs (type 2) and goods rows (type 1). Goods rows report their
 * position and the stored total to a RecyclerCallback on each bind, and build a flow of label tags
 * from coupon, activity, seller and popularity fields. The sort bar keeps its four TextViews in
 * sortTabs and the chosen index in selectedSort, so selectSortTab and the click handlers recolour
 * the tabs and pass a sort key to OnSortListener. The header reports its measured height to that
 * listener shortly after binding.
 */
package com.sybezo.coupon.adapter;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.sybezo.coupon.R;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.callback.RecyclerCallback;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.model.good.HomeSubRecyclerModel;
import com.sybezo.coupon.model.good.IndexHomeSubTitleModel;
import com.sybezo.coupon.utils.FlagUtil;
import com.sybezo.coupon.utils.HtmlTagHandler;
import com.sybezo.coupon.utils.ImageLoadUtils;
import com.sybezo.coupon.utils.NumberFormatUtils;
import com.sybezo.coupon.widget.MyGridView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class IndexHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ListAdapter<MultiItemEntity> {
    /**
     * Receives messages and empty signals from onItemClick; null until setListener.
     */
    LoadCallback listener;
    /**
     * When set, each goods bind reports the total and position to it; while null, selectedPosition
     * is not updated.
     */
    RecyclerCallback goodsListener;
    /**
     * Total from onPageChanged, 0 until it is called, sent with every position report.
     */
    int totalNum;
    /**
     * Read when the header binds, so setSubCategories must run before that bind for the grid to
     * show them.
     */
    List<CategoryModel.SubcategoriesBean> subCategories;
    int selectedPosition;
    /**
     * Inflates the tag views in convertGoods; it is built from the application instance rather
     * than from mContext.
     */
    LayoutInflater inflater = LayoutInflater.from(App.getInstance());
    /**
     * Set by each header bind and read 50 ms later by dispatchAppLayoutHeight.
     */
    private ConstraintLayout appLayout;
    /**
     * Entries 0 to 3 are the popularity, newest, sales and price tabs; they stay null until the
     * sort bar first binds.
     */
    private TextView[] sortTabs = new TextView[4];
    /**
     * Kept so a rebound sort bar restores the highlighted tab.
     */
    private int selectedSort;
    private OnSortListener sortCallback;

    public IndexHomeAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(1, R.layout.item_index_home_recycler_layout);
        addItemType(3, R.layout.item_index_other_header_layout);
        addItemType(2, R.layout.item_index_other_title_type_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {

            case 1:
                convertGoods(helper, (GoodListModel.ListBean) item);
                break;
            case 2: {
                convertSortHeader(helper, (IndexHomeSubTitleModel) item);
                break;
            }
            case 3: {
                convertSubRecycler(helper, (HomeSubRecyclerModel) item);
                break;
            }

        }


    }

    /**
     * A new CategorySubAdapter is built on every bind from the current subCategories, so a later
     * setSubCategories call takes effect at the next header bind.
     */
    private void convertSubRecycler(BaseViewHolder helper, HomeSubRecyclerModel item) {

        MyGridView homeRecycler = helper.getView(R.id.subRecyclerView);
        appLayout = helper.getView(R.id.appLayout);

        Logger.d("subClassBeanList" + new Gson().toJson(subCategories));
        CategorySubAdapter categorySubAdapter = new CategorySubAdapter(mContext, subCategories);
        homeRecycler.setAdapter(categorySubAdapter);
        // The height is read after a 50 ms delay because a view not yet laid out reports 0; the
        // Handler posts to the looper of the thread that binds the row.
        new Handler().postDelayed(() -> dispatchAppLayoutHeight(), 50);
    }


    private void dispatchAppLayoutHeight() {
        // Reads whichever appLayout the most recent header bind stored.
        int h = appLayout.getHeight();
        if (sortCallback != null) sortCallback.onAppLayoutHeight(h);
    }

    private void convertGoods(BaseViewHolder helper, GoodListModel.ListBean item) {

        ConstraintLayout layout = helper.getView(R.id.layout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        layout.setLayoutParams(layoutParams);

        ImageLoadUtils.loadImage(mContext, item.getMainPic(), (ImageView) helper.getView(R.id.goodsItemImg));

        helper.setText(R.id.titleNameTxt, item.getTitle());
        helper.setText(R.id.couponPriceTxt, Html.fromHtml(String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>", "" + item.getActualPrice()), null, new HtmlTagHandler()));
        helper.setText(R.id.sellNoTextTxt, mContext.getResources().getString(R.string.sell_no_num, "" + NumberFormatUtils.formatSalesCount(item.getMonthSales())));

        // Keeps the last bound row's helper.getLayoutPosition() value so reportSelectedPosition can send it again
        // later. Each bind also reports it with the total.
        if (goodsListener != null) {
            selectedPosition = helper.getLayoutPosition();
            goodsListener.onItemClick(String.valueOf(totalNum), String.valueOf(helper.getLayoutPosition()));
        }
        TextView flagTitle = helper.getView(R.id.titleNameTxt);
        // The same helper.getLayoutPosition() value goes into this tag and into setFlagText, so the two must
        // change together.
        flagTitle.setTag(R.id.statusbarutil_fake_status_bar_view,helper.getLayoutPosition());
        FlagUtil.setFlagText(mContext, flagTitle,
                FlagUtil.getFlagType(item.getShopType(),
                        item.getTchaoshi(),
                        item.getHaitao()), item.getDtitle(), helper.getLayoutPosition());

        List<TagTypeCommonModel> mModels = new ArrayList<>();

        // The coupon tag is always first and has type 0, showing the coupon price followed by a
        // fixed suffix.
        mModels.add(new TagTypeCommonModel(0, item.getCouponPrice() + "元券"));
        // Activity type 2 adds the activity_tao label and 3 adds activity_ju; 1 and any other
        // value add none.
        if (item.getActivityType() != 1) {
            if (item.getActivityType() == 2) {
                mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_tao)));
            }
            if (item.getActivityType() == 3) {
                mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_ju)));
            }
        }
        if (item.getGoldSellers() == 1) {
            mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_goods_seller)));
        }
        // The hot label needs hotPush of at least 500: 499 adds nothing, 500 adds it.
        if (item.getHotPush() >= 500) {
            mModels.add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.hot_sell)));
        }

        // A new TagAdapter is made per bind, so each row's tag flow reflects only its own item.
        TagAdapter mTagAdapter = new TagAdapter<TagTypeCommonModel>(mModels) {
            @Override
            public View getView(FlowLayout parent, int position, TagTypeCommonModel model) {

                View mView = inflater.inflate(R.layout.item_common_product_tag_flow_layout, null);
                TextView routeTxt = mView.findViewById(R.id.routeTxt);
                // Type 0, the coupon tag, is white on the coupon background; every other type is
                // red on the recommend background.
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
     * Resends the position kept by the last goods bind with the current total; does nothing
     * without goodsListener.
     */
    public void reportSelectedPosition() {
        if (goodsListener != null) {
            goodsListener.onItemClick(String.valueOf(totalNum), String.valueOf(selectedPosition));
        }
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
     * A null list is ignored; otherwise addData adds the rows after the current ones.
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

    public void setGoodsListener(RecyclerCallback goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void setSubCategories(List<CategoryModel.SubcategoriesBean> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * msg must be a CharSequence or the cast throws; a non-empty one goes to showMessage, an empty
     * one to onEmpty, and a null msg or no listener does nothing.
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

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


    private void convertSortHeader(BaseViewHolder helper, IndexHomeSubTitleModel item) {
        LinearLayout mLayout = helper.getView(R.id.orderLayout);
        // Once this header view is tagged with one helper.getLayoutPosition() value, binds with any other value
        // return here. The tabs and click handlers then stay as first set.
        if (mLayout.getTag() != null) {
            if (((Integer) mLayout.getTag()).intValue() != helper.getLayoutPosition()) {
                return;
            }
        }

        mLayout.setTag(helper.getLayoutPosition());
        TextView headerPopularityText = helper.getView(R.id.headerPopularityText);
        TextView headerNewestText = helper.getView(R.id.headerNewestText);
        TextView headerSellNoText = helper.getView(R.id.headerSellNoText);
        TextView headerPriceText = helper.getView(R.id.headerPriceText);

        // sortTabs now points at this sort bar's views, and selectSortTab re-applies the stored
        // selectedSort colour.
        sortTabs[0] = headerPopularityText;
        sortTabs[1] = headerNewestText;
        sortTabs[2] = headerSellNoText;
        sortTabs[3] = headerPriceText;
        selectSortTab(selectedSort);

        // Each tab's handler passes its own index and sort key, matching the sortTabs order.
        headerPopularityText.setOnClickListener(this::onPopularityClick);
        headerNewestText.setOnClickListener(this::onNewestClick);
        headerSellNoText.setOnClickListener(this::onSellNoClick);
        headerPriceText.setOnClickListener(this::onPriceClick);
    }

    /**
     * selectedSort is stored before the bounds check, so an index of 4 or more is kept but
     * recolours nothing. The loop needs every sortTabs entry set, so call this only after the sort
     * bar has bound, and the index must not be negative.
     */
    public void selectSortTab(int index) {
        this.selectedSort = index;
        if (sortTabs == null || sortTabs.length <= index) return;
        for (TextView sortTab : sortTabs) {
            sortTab.setTextColor(mContext.getResources().getColor(R.color.gray_888888));
        }
        sortTabs[index].setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
    }

    /**
     * When the first visible row's adapter position is 1 or more, for example 8, the list is moved
     * so position 1 sits at the top; at position 0 or -1 nothing happens.
     */
    public void scrollToTop() {
        RecyclerView mRecyclerView = getRecyclerView();
        if (mRecyclerView != null) {
            int firstPosition = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(0));
            Logger.d("IndexHomeSubModel ," + firstPosition);
            if (firstPosition < 1) return;
            mRecyclerView.smoothScrollToPosition(1);
            // scrollToPositionWithOffset right after the smooth scroll puts position 1 at the top
            // edge at once; the layout manager must be a GridLayoutManager or the cast throws.
            GridLayoutManager mLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(1,0);
        }

    }

    private void onPopularityClick(View v) {
        selectSortTab(0);
        notifySortChanged("average", 0);
    }

    private void onNewestClick(View view) {
        selectSortTab(1);
        notifySortChanged("latest", 1);
    }

    private void onSellNoClick(View view) {
        selectSortTab(2);
        notifySortChanged("sell", 2);
    }

    private void onPriceClick(View view) {
        selectSortTab(3);
        notifySortChanged("price", 3);
    }

    /**
     * Does nothing without a sort listener; by then the tab colour has already changed.
     */
    private void notifySortChanged(String sort, int index) {
        if (sortCallback != null) {
            sortCallback.onSortSelected(sort, index);
        }
    }

    public void setSortListener(OnSortListener listener) {
        this.sortCallback = listener;
    }


    /**
     * onSortSelected gets the sort key and tab index, and onAppLayoutHeight gets the header's
     * measured height in pixels.
     */
    public interface OnSortListener {
        void onSortSelected(String sort, int index);

        void onAppLayoutHeight(int h);
    }

}
