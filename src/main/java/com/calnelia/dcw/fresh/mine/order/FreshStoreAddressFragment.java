/*
 * Shows a driving route from the user's position to a store by loading the map service's direction
 * page in a WebView. The store comes from the fragment argument "store"; without it the screen
 * shows a toast and closes. initView sets up the WebView settings and clients before building and
 * loading the URL, and a location permission grant reloads the page. Inside the page, geolocation
 * prompts are granted only for origins under the map host's parent domain, links are kept in this
 * WebView unless WebviewUtils opens them outside, and page progress and title drive the progress
 * bar and toolbar.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Locale;

@Route(path = "/fresh/order/FreshStoreAddressFragment")
public class FreshStoreAddressFragment extends BaseNoLazyFragment {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private FreshWebChromeClient chromeClient;
    /**
     * Read from the store argument; latitude, longitude, name and cityName fill the direction URL.
     */
    public FreshOrderDetailBean.FreshStoreBean store;

    private String mapUrl;
    /**
     * Placeholders in order: origin latitude, origin longitude, destination name, region; the two
     * names are URI-encoded before substitution.
     */
    String mapUrlTemplate = "http://api.map.baidu.com/direction?origin=latlng:%s,%s|name:我的位置&destination=%s&mode=driving&region=%s&output=html&src=yourCompanyName|yourAppName";
    private boolean clearHistoryPending = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbarTitle.setText("门店地址");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));

        mToolbar.setNavigationOnClickListener(FreshStoreAddressFragment.this::onBackClicked);

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // Settings and clients are installed before the first load so the initial page already
        // uses them.
        initWebView();
        loadStoreAddress();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_web;
    }

    private void loadStoreAddress() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("store")) {
            store = (FreshOrderDetailBean.FreshStoreBean) bundle.getSerializable("store");
        }

        // Without store data there is nothing to route to, so the screen closes after a toast.
        if (store == null) {
            ToastUtils.showNormalShort(getActivity(), "地理信息未传入");
            onBackPressed();
            return;
        }

        // Encoding keeps spaces or ampersands in the store or city name from breaking the query
        // string.
        mapUrl = String.format(mapUrlTemplate, String.valueOf(store.latitude), String.valueOf(store.longitude), Uri.encode(store.name), Uri.encode(store.cityName));
        mWebView.loadUrl(mapUrl);
    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {


        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDomStorageEnabled(true);    // 使用DOM 存储
        mWebView.getSettings().setAppCacheEnabled(true);       // 设置app缓存
        if (SysUtils.isAfter21()) {
            mWebView.getSettings().setMixedContentMode(mWebView.getSettings().getMixedContentMode());
        }


        WebviewUtils.getInstance().setWebSettings(mWebView);


        // When location access is granted the page is reloaded, so it can query the position again
        // with the permission in place.
        RxPermissions rxPermissions = RxPermissions.getInstance(getActivity());
        rxPermissions
                .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(FreshStoreAddressFragment.this::reloadOnLocationGranted);


        FreshWebViewClient client = new FreshWebViewClient();
        mWebView.setWebViewClient(client);

        mWebView.addJavascriptInterface(this, "android");
        chromeClient = new FreshWebChromeClient();
        mWebView.setWebChromeClient(chromeClient);

    }

    private void reloadOnLocationGranted(Boolean result) {
        if (result) mWebView.reload();
    }

    /**
     * A missing origin, a mapUrl not yet built or a host that cannot be parsed all yield false, so
     * geolocation is refused.
     */
    private boolean isMapOrigin(String origin) {
        if (origin == null || mapUrl == null) return false;
        String originHost = Uri.parse(origin).getHost();
        String mapHost = Uri.parse(mapUrl).getHost();
        if (originHost == null || mapHost == null) return false;
        // Example: map host api.map.baidu.com gives domain map.baidu.com after dropping its first
        // label; origin host m.map.baidu.com matches through the dot suffix, while xmap.baidu.com
        // does not.
        String mapDomain = mapHost.substring(mapHost.indexOf('.') + 1).toLowerCase(Locale.ROOT);
        String host = originHost.toLowerCase(Locale.ROOT);
        return host.equals(mapDomain) || host.endsWith("." + mapDomain);
    }


    public class FreshWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the toolbar title set in initToolBar.
            TextView toolbarTitle = (TextView) getView(R.id.toolbar_title);
            toolbarTitle.setText(title);

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Guarded because the bound progress bar field may be null.
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location only to origins under the map page's domain, and the false flag
            // keeps the grant from being remembered.
            callback.invoke(origin, isMapOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        public void openFileChooser(ValueCallback<Uri> uploadFile) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }


    }

    public class FreshWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            // Links that WebviewUtils opens outside are consumed; every other URL is loaded into
            // this WebView, and returning true stops the WebView from also navigating on its own.
            if (WebviewUtils.getInstance().openOutside(view.getContext(), url)) {
                return true;
            }
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown at every page start and hidden at each finish, so it reappears on
            // each redirect or followed link.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (clearHistoryPending) {
                // Drop the history once when requested
                view.clearHistory();
                clearHistoryPending = false;
            }
        }
    }
}
