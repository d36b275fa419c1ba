/*
 * Clickable span for agreement text that opens its url in WebActivity with the given title when
 * tapped.
 */
package com.calnelia.dcw.login;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calnelia.dcw.view.web.WebActivity;

/**
 * 协议链接文字: 点击后在应用内网页打开对应协议
 */
public class WebLinkSpan extends ClickableSpan {
    /**
     * The context is held for the span's lifetime and used to start WebActivity.
     */
    private Context context;
    private String url;
    private String title;

    public WebLinkSpan(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the default link styling from super but removes the underline.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        WebActivity.start(context, url, title);
    }
}
