/*
 * One shared instance applies the same settings to any WebView passed in and decides which links
 * leave the app. It keeps no state of its own, so it can be called from any screen.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnelia.framework.utils.SysUtils;

/**
 * App 内各个 WebView 共用的基本设置：开启 JS 与 DOM storage，页面按宽度自适应，字体不随系统缩放，
 * 允许 https 页面加载 http 资源
 */
public class WebviewUtils {
    private static final WebviewUtils INSTANCE = new WebviewUtils();

    public static WebviewUtils getInstance() {
        return INSTANCE;
    }

    public void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A fixed 100 percent stops the system font-size setting from enlarging page text and
        // breaking the page layout.
        settings.setTextZoom(100);
        // Mixed-content mode only exists from API 21 (Lollipop). On older versions the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * 非 http(s) 的链接（tel:、支付等应用的链接）交给系统打开，返回是否已处理
     */
    public boolean openOutside(Context context, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        SysUtils.openBrowser(context, url);
        return true;
    }
}
