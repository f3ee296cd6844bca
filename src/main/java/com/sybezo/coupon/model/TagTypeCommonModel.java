/*
 * Both values are set once in the constructor and then only read back. SubCategoryGoodListAdapter
 * uses them to choose a chip's style and text.
 */
package com.sybezo.coupon.model;

/**
 * One chip under a goods title: type 0 is the coupon chip, type 1 a label.
 */
public class TagTypeCommonModel {

    private int type;
    private String message;

    public TagTypeCommonModel(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
