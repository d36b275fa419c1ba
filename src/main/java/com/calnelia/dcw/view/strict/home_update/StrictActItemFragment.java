/*
 * Shows one activity tab as a web page. The tab's StrictTabBean arrives in the fragment arguments,
 * and its link gets model, tokenId and isLogin query parameters before loading into a configured
 * WebView. Pull-to-refresh rebuilds those parameters on the current url and reloads. Page loads
 * drive a progress bar through the two nested clients, and each finished page whose host and port
 * match the tab link gets the stored private token written into its localStorage. The url field is
 * shared state: loadPageUrl sets it, and appendUrlParams rewrites it in place on every load.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.dcw.view.web.WebJsBridge;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class StrictActItemFragment extends BaseLazyFragment
        implements OnRefreshListener {


    /**
     * Current page address including the appended parameters; it stays null until a tab with a
     * non-empty link is read.
     */
    private String url;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    private StrictWebViewClient webViewClient;
    private ProgressWebChromeClient webChromeClient;

    /**
     * Arguments key under which the caller stores the serialized StrictTabBean.
     */
    public static String ARGUMENT_KEY = StrictActItemFragment.class.getCanonicalName();
    private StrictTabBean tabBean;

    private StrictApiLoader dataRepository;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_strict_act;
    }

    @Override
    protected void initView() {
        super.initView();

        initWebView();
    }


    @Override
    protected void initData() {
        super.initData();

        loadPageUrl();

        setupRefresh();
    }

    private void setupRefresh() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setEnableLoadMore(false);
    }

    private void loadPageUrl() {

        if (dataRepository == null) {
            dataRepository = new StrictApiLoader();

        }

        Bundle argurmentsBundle = getArguments();
        if (null != argurmentsBundle) {

            // Without the key, tabBean keeps any earlier value; without arguments or a link,
            // nothing is loaded.
            if (argurmentsBundle.containsKey(ARGUMENT_KEY)) {
                tabBean = (StrictTabBean) argurmentsBundle.getSerializable(ARGUMENT_KEY);
            }
        }

        if (null == tabBean || StringUtils.isEmpty(tabBean.link)) {

            return;
        }

        url = tabBean.link;

        // Prefers the private token: when a value is stored under the private key that value is
        // used, otherwise the value under the general key.
        String tokenId = (String) Hawk.get(Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") == null ? "com.calnelia.dcpro.utils.Constants_TokenId_Key" : "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");

        appendUrlParams("1", tokenId);

        if( null != mWebView ){
            mWebView.loadUrl(url);
        }
    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(false);
        // 加载网页图片资源
        mWebView.getSettings().setLoadsImagesAutomatically(true);

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局

        mWebView.getSettings().setDomStorageEnabled(true);

        // 设置可以缓存
        mWebView.getSettings().setAppCacheMaxSize(8*1024*1024);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // A later call in this method sets file access back to false, and that is the value left
        // in effect.
        mWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        mWebView.getSettings().setDatabaseEnabled(true);     //开启 database storage API 功能

        WebviewUtils.getInstance().setWebSettings(mWebView);

        /**
         *  5.0以上以兼容模式加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
         */
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置应用缓存目录
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        // Application cache files go in the app's cache directory, capped above at 8 * 1024 * 1024
        // bytes, which is 8 MB.
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        //禁止访问文件
        mWebView.getSettings().setAllowFileAccess(false);
        //开启应用缓存功能
        mWebView.getSettings().setAppCacheEnabled(true);
        /**
         *  5.0以上以兼容模式加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
         */
        if (SysUtils.isAfter21()) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both clients are inner classes and read the fragment's progress bar and web view
        // directly.
        webViewClient = new StrictWebViewClient();
        //绑定WebViewClient
        mWebView.setWebViewClient(webViewClient);

        //绑定JavaInterface
        mWebView.addJavascriptInterface(new WebJsBridge(mWebView, mActivity), "android");

        webChromeClient = new ProgressWebChromeClient();
        //绑定WebChromeClient
        mWebView.setWebChromeClient(webChromeClient);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // A refresh before any url was set reloads nothing, but the spinner is still finished
        // below.
        if (null != mWebView && !StringUtils.isEmpty(url)) {
            // The token is read again so that a login or logout since the last load shows up in
            // tokenId and isLogin.
            String tokenId = (String) Hawk.get(Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") == null ? "com.calnelia.dcpro.utils.Constants_TokenId_Key" : "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");

            appendUrlParams("1", tokenId);

            if( null != mWebView ){
                mWebView.loadUrl(url);
            }

        }

        if (null != mSmartRefresh) {
            // finishRefresh(1000) ends the refresh indicator after a 1000 ms delay, whatever the
            // page load progress.
            mSmartRefresh.finishRefresh(1000);
        }
    }

    public class StrictWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();//证书无效时中止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every navigation is reloaded in this same WebView, and returning true stops the
            // default handling. The new address does not pass through appendUrlParams.
            mWebView.loadUrl(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (null != mProgressBar) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (null != mProgressBar) {
                mProgressBar.setVisibility(View.GONE);
            }

            // Token injection runs only after pages on the tab link's own host and port; pages
            // elsewhere are skipped.
            if (isTabLinkHost(url)) {
                injectPrivateKey();
            }
        }
    }

    /**
     * Compares hosts case-insensitively and ports exactly. Uri.getPort gives -1 when no port is
     * written, so a link without a port and a page URL on the same host with an explicit :443 do
     * not match.
     */
    private boolean isTabLinkHost(String pageUrl) {
        if (null == tabBean || StringUtils.isEmpty(tabBean.link) || StringUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri base = Uri.parse(tabBean.link);
        Uri page = Uri.parse(pageUrl);
        String baseHost = base.getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * Holds the token last injected, or null when none was stored.
     */
    String privateKey;

    private void injectPrivateKey(){
        // Reset on each call so that a logout since the last page becomes a removal rather than a
        // resend of an old token.
        privateKey = null;
        if( Hawk.contains( "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") ){
            privateKey = (String) Hawk.get( "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        }

        if( null != mWebView ){
            // With no private token the page's privateKey entry is removed; otherwise it is set to
            // the token.
            String statement = null == privateKey ? "localStorage.removeItem('privateKey');" : "localStorage.setItem('privateKey','" + privateKey + "');";
            // evaluateJavascript exists from API 19; older devices run the same statement through
            // a javascript: URL.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
                String script = "window." + statement;
                mWebView.evaluateJavascript(script, null );
            } else {
                mWebView.loadUrl("javascript:" + statement);
            }
        }
    }

    public class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 as WebChromeClient reports it, and it is copied
            // straight onto the bar.
            super.onProgressChanged(view, newProgress);

            if (null != mProgressBar) {
                mProgressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Rewrites url in place, so url must be non-null before the call. SysUtils replaces or adds
     * model and tokenId, and then isLogin is set to true or false.
     */
    public void appendUrlParams(String model, String tokenId) {
        url = SysUtils.replaceOrAddParam2Url(url, "model", model );
        url = SysUtils.replaceOrAddParam2Url(url, "tokenId", tokenId );

        // Logged in means the private key exists and holds a non-empty value.
        boolean isLoginStatus = Hawk.contains( "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key" ) && !StringUtils.isEmpty( (CharSequence)Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"));

        String loginStatus = isLoginStatus + "";

        // The check is a plain substring test, so isLogin anywhere in the url, even inside another
        // value, routes to replace instead of add.
        if( !url.contains("isLogin")){
            url = SysUtils.AddParamToUrl(url, "isLogin", loginStatus );
        } else {
            url = SysUtils.replace(url, "isLogin", loginStatus );
        }
    }

    /**跳转拼团页面 **/
    @JavascriptInterface
    public void goSpellGroupDetail(String buyMainId){
        // Opens the group-buy detail fragment by route and passes the id as a string.
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId )
                .greenChannel()
                .navigation();
    }

    /**跳转商品页面 **/
    @JavascriptInterface
    public void goGoodDetail(String buyMainId){
        ARouter.getInstance()
                .build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId )
                .greenChannel()
                .navigation();
    }

    /**跳转秒杀页面 **/
    @JavascriptInterface
    public void goSkillDetail(String buyMainId){
        // Unlike the other two routes, this passes the id as an int; Integer.valueOf throws
        // NumberFormatException for null or non-numeric input.
        ARouter.getInstance()
                .build("/strict/seckill/SeckillDetailActivity")
                .withInt("buyMainId", Integer.valueOf( buyMainId ) )
                .greenChannel()
                .navigation();
    }
}
