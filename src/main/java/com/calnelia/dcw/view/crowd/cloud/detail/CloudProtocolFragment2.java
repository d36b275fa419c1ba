/*
 * Shows the pre-sale agreement from the "contractId" argument. It uses the same layout and the
 * same URL-or-HTML rule as the introduction page, by calling CloudProIntroFragment2.showRichText.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.webkit.WebView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

/**
 * 云购详情 - 预购协议: 参数 "contractId" 为协议的富文本 (或网址)
 */
public class CloudProtocolFragment2 extends BaseNoLazyFragment {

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
        // A missing argument bundle becomes null, which showRichText renders as an empty page.
        CloudProIntroFragment2.showRichText((WebView) getView(R.id.webView),
                getArguments() == null ? null : getArguments().getString("contractId"));
    }
}
