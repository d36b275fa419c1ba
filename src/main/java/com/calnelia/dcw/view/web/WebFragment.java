/*
 * Loads one text field of the project object in its arguments into the layout's WebView, either as
 * a page load or as inline HTML. The choice is made once in initView, after the base class has set
 * up the layout. The toolbar and immersion bar hooks are both turned off.
 */
package com.calnelia.dcw.view.web;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdDetail;

/**
 * 土地流转项目详情页签: 参数 "position" 1 基地详情, 2 产品详情, 3 流转规则, 内容取自 "AppProjectDTOBean"
 */
@Route(path = "/core/WebFragment")
public class WebFragment extends BaseNoLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_web;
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
        String content = null;
        if (getArguments() != null) {
            CrowdDetail.AppProjectDTOBean project = (CrowdDetail.AppProjectDTOBean) getArguments().getSerializable("AppProjectDTOBean");
            if (project != null) {
                // A missing "position" argument reads as 0, and any value outside 1 to 3 leaves
                // content null.
                switch (getArguments().getInt("position")) {
                    case 1:
                        content = project.projectDetail;
                        break;
                    case 2:
                        content = project.productDetail;
                        break;
                    case 3:
                        content = project.flowRole;
                        break;
                    default:
                        break;
                }
            }
        }
        WebView webView = getView(R.id.webView);
        // Only content starting with an http or https scheme is fetched as a page. Everything
        // else, null included, is rendered as HTML.
        if (!TextUtils.isEmpty(content) && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
        } else {
            // Null content is rendered as an empty HTML page.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }
}
