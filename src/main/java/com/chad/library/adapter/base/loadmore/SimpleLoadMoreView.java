/*
 * Concrete LoadMoreView that returns fixed library resource ids. Its load-end id is a generated
 * resource id, not 0, so convert toggles the ended view and isLoadEndGone returns the stored flag.
 */
package com.chad.library.adapter.base.loadmore;

/**
 * Default load-more footer. It supplies the library layout and the ids of its loading, failed and
 * ended views.
 */
public final class SimpleLoadMoreView extends LoadMoreView {
    @Override public int getLayoutId() {
        return com.chad.library.R.layout.quick_view_load_more;
    }

    @Override protected int getLoadingViewId() {
        return com.chad.library.R.id.load_more_loading_view;
    }

    @Override protected int getLoadFailViewId() {
        return com.chad.library.R.id.load_more_load_fail_view;
    }

    @Override protected int getLoadEndViewId() {
        return com.chad.library.R.id.load_more_load_end_view;
    }
}
