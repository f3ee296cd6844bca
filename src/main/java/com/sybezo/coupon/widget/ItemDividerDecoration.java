/*
 * RecyclerView decoration that reserves a fixed gap after each item and paints a strip in it,
 * below items for orientation 0 or to their right for orientation 1. Each constructor loads the
 * theme's list divider drawable, and the longer one also sets thickness, end insets and a fill
 * Paint. getItemOffsets makes the room, and onDrawOver then paints over the children in that room,
 * first with the themed drawable and then, when set, with the Paint.
 */
package com.sybezo.coupon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-attribute array, so obtainStyledAttributes returns the theme's listDivider at index
     * 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Thickness in pixels, default 2. It is both the space reserved under (or right of) each item
     * and the size of the drawn strip.
     */
    private int dividerHeight = 2;
    /**
     * 0 draws strips below items and 1 to their right; the constructor rejects any other value.
     */
    private int orientation = 0;
    /**
     * Themed divider; it can be null when the theme defines none, and drawing then skips it.
     */
    private Drawable divider;
    /**
     * Pixel insets cut from the left and right ends of the strips in orientation 0 only; both
     * default to 0.
     */
    private int leftOffset;
    private int rightOffset;
    /**
     * Created only by the six-argument constructor; when present, each strip is painted with this
     * colour on top of the themed drawable.
     */
    private Paint mPaint;

    /**
     * @param context     Current context, used to read the theme's list divider.
     * @param orientation Divider orientation, 0 or 1.
     */
    public ItemDividerDecoration(Context context, int orientation) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // The TypedArray is recycled right after the read so the pooled array can be reused.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public ItemDividerDecoration(Context context, int orientation, int dividerHeight, int color, int leftOffset, int rightOffset) {
        this(context, orientation);
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.dividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight at the bottom of every item (0) or at its right (1), including the
        // last.
        if (orientation == 1) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(final Canvas c, final RecyclerView parent) {
        final int left = parent.getPaddingLeft() + leftOffset;
        // Strips span the content width minus the insets; e.g. width 1080, no padding and insets
        // 16 and 16 give a strip from 16 to 1064.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - rightOffset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin so the strip fills the space getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            // 最后一项不画分割线
            if (i != childCount - 1) {
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    }

    private void drawHorizontal(final Canvas c, final RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts right of the child's right margin and runs the parent's full content height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
