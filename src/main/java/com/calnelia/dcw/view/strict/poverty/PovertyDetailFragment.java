/*
 * Shows one poverty-relief record as a web page in a WebView and offers share and buy actions for
 * it. initView reads buyMainId from the hosting activity's intent before building the page URL, so
 * the id must be read before the WebView loads. Link clicks stay inside the same WebView, and a
 * progress bar follows page loading. Both buttons reuse the same id: one sends a share request,
 * the other routes to the commodity detail screen.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.framework.http.AppConfig;

@Route(path = "/strict/poverty/PovertyDetailFragment")
public class PovertyDetailFragment extends BaseNoLazyFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Record id used by the page URL, sharing and the buy route. It is -1 when the intent carries
     * no int extra.
     */
    private int buyMainId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_poverty_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("扶贫详情");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        loadBuyMainId();
        initWebView();
    }

    private void loadBuyMainId() {
        Intent intent = getActivity().getIntent();
        // Read with getIntExtra, which matches PresenterImpl.openDetail putting the id as an int.
        // A String extra under this key would yield -1.
        buyMainId = intent.getIntExtra("buyMainId", -1);

    }

    private void initWebView() {
        // The WebView is bound by ButterKnife; without it nothing here is set up.
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        //配置settings
        WebviewUtils.getInstance().setWebSettings(webView);
        //加载网页
        String uri = AppConfig.H5BaseUrl.HELP_POOR + buyMainId;

        // The id is appended directly to HELP_POOR, so id 42 adds "42" to the end, and a missing
        // id makes the URL end in -1.
        webView.loadUrl(uri);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (PovertyDetailFragment.this.webView != null) {
                    PovertyDetailFragment.this.webView.loadUrl(url);
                }

                // Loading the URL here and returning true keeps every link in this WebView instead
                // of handing it to another app.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar becomes GONE. Any hidden state is switched back to VISIBLE below,
                // so later loads show the bar again.
                if (newProgress == 100 && progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                } else if (progressBar != null) {
                    if (View.VISIBLE != progressBar.getVisibility())
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @OnClick({R.id.tv_share, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                shareDetail();
                break;
            case R.id.tv_buy:
                openCommodityDetail();
                break;
        }
    }

    private void shareDetail() {

        // Sends the id as a string, together with the share key and ComplianceHelper's default
        // share keys.
        ShareUtil.getInstance().getInformation(getActivity(), "share_helpPoorDesc",
                String.valueOf(buyMainId), ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    private void openCommodityDetail() {
        // The commodity route receives the id as a String extra, unlike the int extra this screen
        // reads. greenChannel skips ARouter interceptors.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", String.valueOf(buyMainId))
                .greenChannel()
                .navigation();
    }
}
