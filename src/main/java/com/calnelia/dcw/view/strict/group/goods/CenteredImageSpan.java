/*
 * Draws the span's drawable so that its vertical middle lines up with the middle of the text
 * glyphs. The canvas is moved to the image's top-left corner and restored afterwards.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public  class CenteredImageSpan extends ImageSpan
{

    public CenteredImageSpan(Drawable b)
    {
        super(b);
    }

    public CenteredImageSpan(Drawable b,int verticalAlignment)
    {
        super(b,verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the glyphs is y plus the average of descent and ascent, and half the image
        // height is taken off that. For example, baseline y 100, ascent -30, descent 8 and bounds
        // bottom 20 give 89 - 10 = 79.
        int transY = ((y + fm.descent + y + fm.ascent) / 2
                - b.getBounds().bottom / 2); //计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        b.draw(canvas);
        canvas.restore();
    }
}
