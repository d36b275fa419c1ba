/*
 * A clickable span for a protocol name inside text. It keeps the default link drawing except the
 * underline and, on click, routes to /core/WebActivity with the url and title, navigating from the
 * context given at construction.
 */
package com.calnelia.framework.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述:协议名称的链接, 点击后在应用的网页中打开协议
 */
public class ProtocolLinkSpan extends ClickableSpan {
    private final Context context;
    private final String url;
    private final String title;

    public ProtocolLinkSpan(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance()
                .build("/core/WebActivity")
                .withString("url", url)
                .withString("title", title)
                .greenChannel()
                .navigation(context);
    }
}
