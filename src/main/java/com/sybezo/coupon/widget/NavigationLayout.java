package com.sybezo.coupon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The round button beside a list. While the list scrolls it shows how far the list has come,
 * the position over the total; when the list rests it shows "↑ 顶部", back to top. What a tap
 * does is up to the screen's click listener.
 */
public class NavigationLayout extends FrameLayout {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_SCROLLING = 1;

    private TextView positionText;
    private TextView totalText;
    private LinearLayout pageLayout;
    private TextView topText;

    public NavigationLayout(Context context) {
        this(context, null);
    }

    public NavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        int hairline = Math.max(1, (int) (density / 2));

        // A background from the layout stays; otherwise a white circle with a grey rim.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(Color.WHITE);
            background.setStroke(hairline, 0xFFC8C8C8);
            setBackground(background);
        }
        setClickable(true);
        // A round button of 44dp unless the layout asks for another size.
        if (getMinimumWidth() == 0) {
            setMinimumWidth((int) (44 * density));
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (44 * density));
        }

        pageLayout = new LinearLayout(context);
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.setGravity(Gravity.CENTER);
        positionText = createText(context, 0xFFD0021B);
        totalText = createText(context, 0xFF888888);
        View line = new View(context);
        line.setBackgroundColor(0xFFC8C8C8);
        pageLayout.addView(positionText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pageLayout.addView(line, new LinearLayout.LayoutParams((int) (20 * density), hairline));
        pageLayout.addView(totalText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(pageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        topText = createText(context, 0xFF888888);
        topText.setText("↑\n顶部");
        addView(topText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setScrollStatus(STATUS_IDLE);
    }

    private static TextView createText(Context context, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * The total rows of the list and the position just reached, shown while scrolling.
     */
    public void setPageInfo(String total, String position) {
        totalText.setText(total);
        positionText.setText(position);
    }

    /**
     * 1 (scrolling) shows the position over the total, 0 (idle) the back-to-top look.
     */
    public void setScrollStatus(int status) {
        boolean scrolling = status == STATUS_SCROLLING;
        pageLayout.setVisibility(scrolling ? VISIBLE : GONE);
        topText.setVisibility(scrolling ? GONE : VISIBLE);
    }
}
