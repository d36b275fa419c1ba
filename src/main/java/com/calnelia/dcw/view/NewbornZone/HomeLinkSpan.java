/*
 * A clickable text span that paints its text in a caller-given color, with or without an
 * underline, and when tapped routes through ARouter to the "/core/HomeActivity" path with an int
 * extra "position" of 4.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 跳转到首页
 */
public class HomeLinkSpan extends ClickableSpan {

    private Context context;

    private String colorHex;

    private boolean underlined;

    public HomeLinkSpan(Context context, String text, String colorHex, boolean underlined) {
        this.context = context;
        this.text = text;
        this.colorHex = colorHex;
        this.underlined = underlined;
    }

    private String text;

    /**
     * colorHex must be a string Color.parseColor accepts, such as "#FF6600"; any other value makes
     * drawing throw IllegalArgumentException.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //设置文字颜色
        ds.setColor(Color.parseColor(colorHex));
        //按参数设置下划线
        ds.setUnderlineText(underlined);
    }

    @Override
    public void onClick(View widget) {
        // The tapped view is ignored, and the path and position value are fixed, so every instance
        // opens the same screen.
        ARouter.getInstance()
                .build("/core/HomeActivity")
                .withInt("position", 4)
                .navigation();
    }
}
