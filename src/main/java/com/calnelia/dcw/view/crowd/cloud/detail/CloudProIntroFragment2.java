/*
 * Shows a product introduction in a WebView from the "id" argument. The static showRichText is
 * shared with CloudProtocolFragment2, so both pages treat their content the same way.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.text.TextUtils;
import android.webkit.WebView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

/**
 * 云购详情 - 商品介绍: 参数 "id" 为介绍的富文本 (或网址)
 */
public class CloudProIntroFragment2 extends BaseNoLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_cloud_pro_rich_text;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        showRichText((WebView) getView(R.id.webView), getArguments() == null ? null : getArguments().getString("id"));
    }

    /**
     * 网址直接打开, 其他内容作为 HTML 显示
     */
    static void showRichText(WebView webView, String content) {
        // Only text starting with a lowercase http or https prefix is loaded as a page. Null,
        // empty or any other text falls through to HTML rendering.
        if (!TextUtils.isEmpty(content) && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
        } else {
            // Null becomes an empty page. With a null base URL, relative links or images inside
            // the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }
}
