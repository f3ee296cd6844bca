/*
 * Multi-type adapter for the home subcategory grid that registers layouts for view types 0, 1 and
 * 2 but fills in data only for type 1. Rows of types 0 and 2 appear as their inflated layouts with
 * nothing bound.
 */
package com.sybezo.coupon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.category.HomeSubCategoryModel;

import java.util.List;

public class HomeCategorySubAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public HomeCategorySubAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(1, R.layout.item_index_home_category_sub_grid_layout);
        addItemType(0, R.layout.item_index_home_category_sub_title_layout);
        addItemType(2, R.layout.item_index_home_category_sub_img_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {

            case 1:
                // A type 1 item must be a HomeSubCategoryModel, or the cast throws
                // ClassCastException.
                convertSubCategory(helper, (HomeSubCategoryModel) item);
                break;

        }


    }

    /**
     * Puts the subcategory name into subCategoryTxt and loads the scpic image into subCategoryImg
     * through Glide.
     */
    private void convertSubCategory(BaseViewHolder helper, HomeSubCategoryModel item) {

        helper.setText(R.id.subCategoryTxt, item.getSubcname());
        Glide.with(mContext).load(item.getScpic()).into((ImageView) helper.getView(R.id.subCategoryImg));
    }




}
