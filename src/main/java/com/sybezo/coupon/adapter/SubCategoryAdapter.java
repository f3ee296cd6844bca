/*
 * Shows subcategories as cells with an image and a name. Each picture loads with a placeholder,
 * and the name is red for the one selected position and grey for every other.
 */
package com.sybezo.coupon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.category.CategoryModel;

import java.util.List;

/**
 * 二级分类列表Adapter
 */
public class SubCategoryAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

    /**
     * Starts at 0 and is compared against helper.getLayoutPosition() on each bind.
     */
    private int selectedPosition = 0;

    public SubCategoryAdapter(int layoutResId, List<CategoryModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {

        Glide.with(mContext).load(item.getCpic())
                .apply(RequestOptions.placeholderOf(R.drawable.me_login_1))
                .into((ImageView) helper.getView(R.id.subCategoryImg));

        // Both colour branches run on every bind, so a reused cell never keeps an earlier
        // highlight; for example, selectedPosition 2 makes only the name in row 2 red.
        if (selectedPosition == helper.getLayoutPosition()) {
            ((TextView) helper.getView(R.id.subCategoryTxt)).setTextColor(mContext.getResources().getColor(R.color.red_D0021B));
        } else {
            ((TextView) helper.getView(R.id.subCategoryTxt)).setTextColor(mContext.getResources().getColor(R.color.gray_888888));
        }

        helper.setText(R.id.subCategoryTxt, item.getCname());
    }

    /**
     * Only stores the index; rows already on screen keep their colours until they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
