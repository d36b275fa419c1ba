/*
 * Activity reached through its ARouter path. It puts the "title" extra in the toolbar and renders
 * the "url" extra in the bound WebView. It applies the same rule as
 * CloudProIntroFragment2.showRichText, written out inline: a lowercase http or https prefix is
 * loaded as a page, and anything else is shown as HTML.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;

/**
 * 富文本页 (如预购协议): 参数 "url" 为网址时打开网页, 否则作为 HTML 内容显示; "title" 为标题
 */
@Route(path = "/view//crowd/RichTextActivity")
public class RichTextActivity extends BaseActivity {
    @BindView(R.id.webView_container)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_rich_text;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // A missing "title" extra gives null, which the TextView shows as empty text.
        mToolbarTitle.setText(getIntent().getStringExtra("title"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        String content = getIntent().getStringExtra("url");
        // Both rules must stay in line with showRichText if either is changed. Otherwise the same
        // content renders differently here and in the detail tabs.
        if (!TextUtils.isEmpty(content) && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links inside the HTML cannot resolve.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to ImmersionBar so it is laid out below the status bar instead of
        // under it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * The base class declares getActivity; this screen answers with itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
