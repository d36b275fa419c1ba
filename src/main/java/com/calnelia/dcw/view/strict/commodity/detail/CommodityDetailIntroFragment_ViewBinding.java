/*
 * Looks up the WebView and total label of CommodityDetailIntroFragment by id into its fields and
 * nulls them in unbind. Missing ids or wrong types throw, and a second unbind throws.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityDetailIntroFragment_ViewBinding implements Unbinder {
    private CommodityDetailIntroFragment target;

    @UiThread
    public CommodityDetailIntroFragment_ViewBinding(CommodityDetailIntroFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.scroll_web_view, "field 'mWebView'", WebView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommodityDetailIntroFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This null is what makes the fragment's link callback skip reloading after unbind.
        target.mWebView = null;
        target.mTvTotal = null;
    }
}
