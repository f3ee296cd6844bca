package com.sybezo.coupon.widget.verticaltablayout;

/**
 * Supplies the tabs of a vertical tab column: how many, and per tab its badge count, icon,
 * title and background drawable.
 */
public interface TabAdapter<T> {

    int getCount();

    int getBadge(int position);

    TabStyle.TabIcon getIcon(int position);

    TabStyle.TabTitle getTitle(int position);

    /**
     * A drawable resource id.
     */
    int getBackground(int position);
}
