/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry serves here. Only the
 * members the app calls are written: tags are shown, not selectable.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout that shows the views of a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the tags with one view per adapter item. A view without layout params gets a 5dp
     * margin on each side.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tag view is added here as a direct child, unlike the library, which wraps it in
            // a TagView that takes its layout params and selection state.
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getLayoutParams() != null) {
                addView(tagView);
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                addView(tagView, lp);
            }
        }
    }
}
