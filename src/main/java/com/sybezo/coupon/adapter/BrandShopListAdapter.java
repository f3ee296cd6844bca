package com.sybezo.coupon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.brand.BrandShopListDetailModel;
import com.sybezo.coupon.utils.ImageLoadUtils;
import net.talretra.framework.rx.adapter.ListAdapter;

import java.util.List;

/**
 * Brand Adapter
 */
public class BrandShopListAdapter extends BaseQuickAdapter<BrandShopListDetailModel, BaseViewHolder>
    implements ListAdapter<BrandShopListDetailModel> {

  public BrandShopListAdapter(int layoutResId, List<BrandShopListDetailModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BrandShopListDetailModel item) {
    ImageLoadUtils.loadImage(mContext, item.getBrandLogo(),
        (ImageView) helper.getView(R.id.brandLogoImg));
    // Glide loads the same brandLogo URL into the view ImageLoadUtils was just given. A change to
    // the view id or URL must be made in both calls.
    Glide.with(mContext)
        .load(item.getBrandLogo())
        .into((ImageView) helper.getView(R.id.brandLogoImg));
    //品牌名称
    helper.setText(R.id.brandNameTxt, item.getBrandName());
    //两个Tag描述：
    helper.setText(R.id.brandDescTxt, item.getLabel());
    //品牌地区
    helper.setText(R.id.brandPlaceTxt, item.getLocation());
  }

  @Override
  public void appendItems(List<BrandShopListDetailModel> items) {
    // A null list is ignored here.
    if (null != items) addData(items);
  }

  @Override public void replaceItems(List<BrandShopListDetailModel> items) {
    // Unlike appendItems, items reaches setNewData() without a null check.
    setNewData(items);
  }
}
