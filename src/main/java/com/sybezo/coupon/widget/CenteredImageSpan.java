/*
 * Image span that centers its bitmap vertically in a text line: getSize stretches the line's font
 * metrics around the image height and reports the image width, then draw shifts the canvas so the
 * image sits midway between the line's top and bottom.
 */
package com.sybezo.coupon.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.sybezo.coupon.App;

/**
 * 居中显示的ImageSpan
 * Span 是用来控制一个文本的某一段的样式的
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(App context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The image height is split around the baseline, raised by a quarter of the font
            // height; e.g. font height 40 and image height 60 give offset 10, ascent -40 and
            // descent 20, so the line is 60 pixels tall.
            int fontOffset = fontHeight / 4;
            int halfDrHeight = drHeight / 2;
            int top = halfDrHeight - fontOffset;
            fm.ascent = -(halfDrHeight + fontOffset);
            fm.descent = top;
            fm.top = fm.ascent;
            fm.bottom = top;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // 计算y方向的位置
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
