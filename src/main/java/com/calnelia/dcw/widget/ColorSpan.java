/*
 * Clickable text span whose only effect is to draw its text in a fixed color without underline;
 * tapping it does nothing.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorSpan extends ClickableSpan {
    private Context context;
    private int color;// 文本颜色

    public ColorSpan(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color); // 设置文字颜色
        // super applies the link color and an underline; the color is replaced above and the
        // underline removed here.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
