/*
 * Contract for a list adapter that replaces or appends items; click and page-change hooks default
 * to no-ops and load-more defaults to off.
 */
package net.talretra.framework.rx.adapter;

import java.util.List;

public interface ListAdapter<T> {
    void replaceItems(List<T> items);

    void appendItems(List<T> items);

    int getItemCount();

    default void onItemClick(Object object) {

    }

    default boolean isLoadMoreEnabled() {
        return false;
    }

    default void onPageChanged(int page) {

    }
}
