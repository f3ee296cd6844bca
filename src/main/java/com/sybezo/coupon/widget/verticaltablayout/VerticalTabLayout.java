package com.sybezo.coupon.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.talretra.framework.util.DensityUtils;

/**
 * A scrolling column of tabs built from a TabAdapter. Each tab shows its title in the title's
 * selected or normal colour, over its background drawable, whose selected state marks the
 * selected tab.
 */
public class VerticalTabLayout extends ScrollView {

    private LinearLayout tabContainer;
    private TabAdapter tabAdapter;
    private OnTabSelectedListener listener;
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the tabs with one per adapter position; none is selected until setTabSelected.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        selectedPosition = -1;
        tabContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabView.setSingleLine(true);
            tabView.setText(adapter.getTitle(i).getContent());
            tabView.setTextColor(adapter.getTitle(i).getColorNormal());
            tabView.setBackgroundResource(adapter.getBackground(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(50)));
        }
    }

    /**
     * Marks the tab at position as selected, the one selected before as normal, and tells the
     * listener. Selecting the selected tab again does nothing.
     */
    public void setTabSelected(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (selectedPosition >= 0) {
            TextView oldTab = (TextView) tabContainer.getChildAt(selectedPosition);
            oldTab.setSelected(false);
            oldTab.setTextColor(tabAdapter.getTitle(selectedPosition).getColorNormal());
        }
        TextView newTab = (TextView) tabContainer.getChildAt(position);
        newTab.setSelected(true);
        newTab.setTextColor(tabAdapter.getTitle(position).getColorSelected());
        selectedPosition = position;
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int position);
    }
}
