/*
 * Wraps one sub-category as a cell for a multi-type adapter. Its name and picture are read by
 * delegation, and the wrapped object is kept so it can be handed on whole.
 */
package com.sybezo.coupon.model.category;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A sub-category cell of the categories tab, type 1. It carries the sub-category itself, so a
 * tap can hand it on under "serial_key".
 */
public class HomeSubCategoryModel implements MultiItemEntity {

    private CategoryModel.SubcategoriesBean subcategory;

    public HomeSubCategoryModel(CategoryModel.SubcategoriesBean subcategory) {
        this.subcategory = subcategory;
    }

    public CategoryModel.SubcategoriesBean getSubcategory() {
        return subcategory;
    }

    /**
     * Delegates to the wrapped sub-category, so a null passed to the constructor surfaces here as
     * a NullPointerException.
     */
    public String getSubcname() {
        return subcategory.getSubcname();
    }

    public String getScpic() {
        return subcategory.getScpic();
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
