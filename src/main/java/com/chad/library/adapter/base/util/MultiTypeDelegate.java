/*
 * Maps list items to view types, and view types to layout ids, for a multi-type adapter. A
 * subclass picks each item's type in getItemType. Callers register a layout for each type with
 * registerItemType, then use getDefItemViewType for a row and getLayoutId for the type it
 * returned. The two steps share only the type numbers, so each type that getItemType can return
 * needs a registered layout.
 */
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    /**
     * Keyed by view type. The null-item type -255 also falls through to -404 unless a layout is
     * registered for it.
     */
    private SparseIntArray layouts = new SparseIntArray();

    /**
     * 根据入参获取item type
     *
     * @param data 数据集合
     * @param position 列表行位置
     * @return int itemType
     */
    public final int getDefItemViewType(List<T> data, int position) {
        // position must be within the bounds of data, or get throws.
        T itemEntity = data.get(position);
        // A null item maps to type -255 without calling getItemType.
        return itemEntity != null ? getItemType(itemEntity) : -255;
    }

    /**
     * 注册item type对应的布局
     *
     * @param type item type
     * @param layoutResId layout res id
     */
    public void registerItemType(int type, @LayoutRes int layoutResId) {
        // SparseIntArray.put replaces an existing entry, so registering a type twice keeps the
        // last layout.
        layouts.put(type, layoutResId);
    }

    /**
     * get the LayoutResId
     *
     * @param viewType view type
     * @return layout res id
     */
    public final int getLayoutId(int viewType) {
        // A view type with no mapping returns -404.
        return layouts.get(viewType, -404);
    }

    /**
     * 获取数据的项目类型。
     *
     * @param data 数据
     * @return 类型索引
     */
    protected abstract int getItemType(T data);
}
