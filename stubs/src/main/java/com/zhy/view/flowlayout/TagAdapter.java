/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry serves here.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes the view of each tag of a TagFlowLayout.
 *
 * @param <T> the tag data type
 */
public abstract class TagAdapter<T> {
    /**
     * The library's TagAdapter also has notifyDataChanged and setSelectedList.
     */
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * The view that shows tag t, at this position of the list.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
