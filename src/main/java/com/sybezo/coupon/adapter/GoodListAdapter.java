/*
 * Binds goods list rows: the main image through Glide with a cross-fade, the title, a post-coupon
 * price via HtmlTagHandler, monthly sales, a flag-prefixed short title and a TagFlowLayout of
 * coupon and promotion tags. Paging comes through the ListAdapter methods: appendItems adds a
 * page, replaceItems swaps the data and scrolls to the top, and onPageChanged stores the total in
 * totalNum. isLoadMoreEnabled always returns true. On each bind, while callback is set, convert
 * records the row's position and reports it with totalNum to the OneCouponCallback. onItemClick
 * instead routes messages to the LoadCallback set through setListener.
 */
package com.sybezo.coupon.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.callback.OneCouponCallback;
import com.sybezo.coupon.model.TagTypeCommonModel;
import com.sybezo.coupon.model.good.GoodListModel.ListBean;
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
 * Good List Adapter
 */
public class GoodListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder>
    implements ListAdapter<ListBean> {

  private LayoutInflater inflater = LayoutInflater.from(App.getInstance());
  /**
   * Receives the bind reports from convert. It is separate from listener, which only onItemClick
   * uses.
   */
  private OneCouponCallback callback;
  private LoadCallback listener;
  /**
   * position keeps the layout position of the last row bound while callback was set. totalNum
   * stays 0 until onPageChanged runs.
   */
  private int position, totalNum;

  public GoodListAdapter(int layoutResId, List<ListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ListBean item) {
    //加载产品图
    Glide.with(mContext)
        .load(item.getMainPic())
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        .into((ImageView) helper.getView(R.id.goodsItemImg));
    //标题
    helper.setText(R.id.titleNameTxt, item.getTitle());
    //券后价
    helper.setText(R.id.couponPriceTxt,
        Html.fromHtml(
            String.format("券后&#8194¥<bluefont  color='#D0021B' size='18'>%1$s</bluefont>",
                "" + item.getActualPrice()), null, new HtmlTagHandler()));
    //已售数量
    helper.setText(R.id.sellNoTextTxt,
        mContext.getResources().getString(R.string.sell_no_num, "" +
            NumberFormatUtils.formatSalesCount(item.getMonthSales())));

    // Runs on every bind, not on a tap, and is skipped while callback is null. It passes totalNum
    // and helper.getLayoutPosition() as strings.
    if (null != callback) {
      position = helper.getLayoutPosition();
      callback.onItemClick(String.valueOf(totalNum), String.valueOf(helper.getLayoutPosition()));
    }

    //标签样式
    TextView titleNameTxt = helper.getView(R.id.titleNameTxt);
    // The resource id is only used as a tag key. The stored value is helper.getLayoutPosition() boxed as an
    // Integer.
    titleNameTxt.setTag(R.id.statusbarutil_fake_status_bar_view, helper.getLayoutPosition()); //设置标签
    FlagUtil.setFlagText(mContext, titleNameTxt,
        FlagUtil.getFlagType(item.getShopType(), item.getTchaoshi(), item.getHaitao()),
        item.getDtitle(), helper.getLayoutPosition());

    //优惠券相关
    List<TagTypeCommonModel> tags = new ArrayList<>();
    // Type 0 marks the coupon tag, which always comes first and gets the white coupon style in
    // getView, and every other tag is type 1. With activityType 3, goldSellers 0 and hotPush 500,
    // the list holds the coupon tag, activity_ju and hot_sell, because 500 meets the >= 500 check.
    tags.add(new TagTypeCommonModel(0, item.getCouponPrice() + "元券"));
    if (item.getActivityType() != 1) {
      if (item.getActivityType() == 2) {
        tags.add(
            new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_tao)));
      }
      if (item.getActivityType() == 3) {
        tags.add(
            new TagTypeCommonModel(1, mContext.getResources().getString(R.string.activity_ju)));
      }
    }
    if (item.getGoldSellers() == 1) {
      tags.add(new TagTypeCommonModel(1,
          mContext.getResources().getString(R.string.activity_goods_seller)));
    }
    if (item.getHotPush() >= 500) {
      tags
          .add(new TagTypeCommonModel(1, mContext.getResources().getString(R.string.hot_sell)));
    }
    // Rebuilt on every bind, so a recycled row's flow layout never keeps the previous item's tags.
    // getView inflates a new view for each tag with a null parent.
    TagAdapter<TagTypeCommonModel> adapter =
        new TagAdapter<TagTypeCommonModel>(tags) {
          @Override
          public View getView(FlowLayout parent, int position, TagTypeCommonModel data) {
            View view =
                inflater.inflate(R.layout.item_common_product_tag_flow_layout, null);
            TextView textView = view.findViewById(R.id.routeTxt);
            if (data.getType() == 0) {
              textView.setTextColor(mContext.getResources().getColor(R.color.white));
              textView.setBackgroundResource(R.drawable.shape_product_coupon_bg_xml);
            } else {
              textView.setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
              textView.setBackgroundResource(R.drawable.shape_product_recommend_label_xml);
            }
            textView.setText(data.getMessage());
            return view;
          }
        };
    TagFlowLayout mflowLayout = helper.getView(R.id.tagHistory);
    mflowLayout.setAdapter(adapter);
  }

  @Override
  public boolean isLoadMoreEnabled() {
    // Returns true no matter how many items are loaded or what totalNum holds.
    return true;
  }

  @Override
  public void appendItems(List<ListBean> items) {
    if (null != items) addData(items);
  }

  @Override
  public void onItemClick(Object obj) {
    // Both obj and listener must be non-null. obj is then treated as a String: a non-empty one
    // goes to showMessage and an empty one goes to onEmpty.
    if (null != obj && null != listener) {
      if (!TextUtils.isEmpty((CharSequence) obj)) {
        listener.showMessage((String) obj);
      } else {
        listener.onEmpty();
      }
    }
  }

  @Override
  public void onPageChanged(int totalCount) {
    totalNum = totalCount;
  }

  @Override
  public void replaceItems(List<ListBean> items) {
    // A null list leaves the previous data in place rather than clearing it.
    if (null != items) setNewData(items);
    // This runs even when items was null, as long as getData() still holds entries.
    if (getData().size() > 0) getRecyclerView().smoothScrollToPosition(0);
  }

  public void setListener(LoadCallback listener) {
    this.listener = listener;
  }
}
