/*
 * Builds a news detail screen from two intent extras. A serialized WebStringBean under "bean"
 * fills the title and a one-line info row, and a string under "html" is rendered as the body in a
 * WebView. The base activity drives setup through the overridden hooks for layout, toolbar, views
 * and the immersive status bar.
 */
package com.calnelia.dcw.view.web;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.WebStringBean;
import com.calnelia.framework.utils.DateHelper;

/**
 * 资讯详情: 标题、作者、发布时间、浏览量, 正文为参数 "html" 中的 HTML
 */
@Route(path = "/view/web/WebStringActivity")
public class WebStringActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.ac_web_string;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar's back arrow behaves like the system back key.
        mToolbarTitle.setText("资讯详情");
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // If the bean extra is absent, the header text stays as laid out, but the body below is
        // still loaded.
        WebStringBean bean = (WebStringBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            ((TextView) getView(R.id.tv_title)).setText(bean.title);
            // The info row joins name, date and view count with two spaces and skips an empty name
            // or count; for example, userName "A" and browse "12" give "A  <date>  12浏览". The date
            // is always appended.
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(bean.userName)) {
                info.append(bean.userName).append("  ");
            }
            info.append(DateHelper.formatDataToYMD(bean.createTime));
            if (!TextUtils.isEmpty(bean.browse)) {
                info.append("  ").append(bean.browse).append("浏览");
            }
            ((TextView) getView(R.id.tv_info)).setText(info);
        }
        String html = getIntent().getStringExtra("html");
        WebView webView = getView(R.id.webView);
        // A null extra becomes an empty page, and no base URL is given, so the markup is loaded as
        // standalone content.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to the immersion bar as its title bar before init applies the
        // settings.
        mImmersionBar.titleBar((Toolbar) getView(R.id.toolbar_container)).init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
