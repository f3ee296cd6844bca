package com.chad.library.adapter.base.b;

/**
 * Default load-more footer. It supplies the library layout and the ids of its loading, failed and
 * ended views.
 */
public final class b extends a {
    @Override public int getLayoutId() {
        return com.chad.library.R.layout.quick_view_load_more;
    }

    @Override protected int wl() {
        return com.chad.library.R.id.load_more_loading_view;
    }

    @Override protected int wm() {
        return com.chad.library.R.id.load_more_load_fail_view;
    }

    @Override protected int wn() {
        return com.chad.library.R.id.load_more_load_end_view;
    }
}
