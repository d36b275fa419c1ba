/*
 * ImageSpan that centers its image vertically in the line instead of sitting it on the baseline.
 * getSize reports the image width and, when asked for font metrics, stretches the line's ascent
 * and descent to fit the image height. draw ignores the baseline and centers the image between the
 * line's top and bottom.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan {

    public MyImageSpan(@NonNull Bitmap b) {
        super(b);
    }

    public MyImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Bounds are reset to the drawable's minimum size on every draw, so getSize and the
        // centering below use that size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With top 0, bottom 60 and a 40px image, transY is 10, leaving 10px above and below.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // With a 40px image and 20px font, ascent is -25 and descent 15. The line is then 40px
            // tall, with its center 5px above the baseline, near the middle of the text.
            int yDistance = drHeight/2 - fontHeight/4;   //字的中心距离 图片中心的大小
            fm.ascent = - drHeight/2 - fontHeight/4;  //y轴表示，所以要取负值
            fm.top = fm.ascent;
            fm.descent = yDistance;
            fm.bottom = fm.descent;
        }
        // Bounds start at 0, so right is the image width.
        return rect.right;
    }

}
