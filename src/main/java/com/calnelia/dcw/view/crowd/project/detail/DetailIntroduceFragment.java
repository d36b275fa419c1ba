/*
 * Shows a project's introduction page in a WebView. The fragment takes the "id" argument and
 * appends it as an id query parameter to the server base URL plus the project-detail path. Links
 * tapped inside the page open in the same WebView. onDestroy blanks and destroys the view before
 * the base class tears down.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.framework.http.AppConfig;

public class DetailIntroduceFragment extends BaseLazyFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    private int projectId;

    @Override
    protected void initView() {
        super.initView();
        projectId = getArguments().getInt("id");
        // For example, id 42 yields server_url + projectDetailH5 + "?id=42". getInt returns 0 when
        // the "id" argument is absent, so the caller must put the id in the arguments.
        mWebView.loadUrl(String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.projectDetailH5) + "?id=" + projectId);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebviewUtils.getInstance().setWebSettings(mWebView);
        // Loading the URL here and returning true keeps every navigation inside this WebView
        // instead of handing links to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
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
    protected int setLayoutId() {
        return R.layout.fm_detail_introduce;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // An empty document replaces the current page before history is cleared and the view
            // destroyed. Nulling the field makes later calls skip the destroyed WebView through
            // the null check above.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
