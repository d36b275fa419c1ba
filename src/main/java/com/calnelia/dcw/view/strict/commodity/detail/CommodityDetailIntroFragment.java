/*
 * Shows a commodity's introduction as a server web page inside a lazily built fragment with no
 * toolbar or immersion bar. initView reads the id and seckill flag from the arguments and hides
 * the total label for seckill items. It then loads the shop detail page for that id, and links
 * tapped inside stay in the same WebView.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.framework.http.AppConfig;

/**
 * 功能描述：商品介绍，采用H5页面替代
 */

public class CommodityDetailIntroFragment extends BaseLazyFragment {

    private int commodityId;
    @BindView(R.id.scroll_web_view)
    WebView mWebView;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    private boolean isSeckill = false;



    @Override
    protected void initView() {
        super.initView();
        // Must come first because initWebView uses both the id and the flag.
        loadArguments();
        initWebView();
    }


    private void loadArguments() {
        // Requires an arguments Bundle; absent keys give 0 and false.
        commodityId = getArguments().getInt("commodityId");
        isSeckill = getArguments().getBoolean("isSeckill");
    }


    private void initWebView() {
        if (isSeckill) {
            mTvTotal.setVisibility(View.GONE);
        } else {
            mTvTotal.setVisibility(View.VISIBLE);
        }
        // Example: id 42 gives server_url + "page/shop/shopDetail?id=42"; no separator is added,
        // so server_url is expected to end with '/'.
        mWebView.loadUrl(AppConfig.HttpUrlConfig.server_url +
                "page/shop/shopDetail?id=" + commodityId);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is MIXED_CONTENT_ALWAYS_ALLOW, so an HTTPS page may load HTTP resources; the call
            // exists only from Lollipop on.
            mWebView.getSettings().setMixedContentMode(0);
        }
        // Any setting WebviewUtils also changes replaces the value set above, while DOM storage is
        // set after it.
        WebviewUtils.getInstance().setWebSettings(mWebView);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mWebView is nulled when the bindings are released, so a late callback then does
                // nothing.
                if (mWebView != null) {
                    mWebView.loadUrl(url);
                }
                // Returning true means the URL is handled here, reloaded in this view rather than
                // passed elsewhere.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }
        });
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_commodity_detail_intro;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
