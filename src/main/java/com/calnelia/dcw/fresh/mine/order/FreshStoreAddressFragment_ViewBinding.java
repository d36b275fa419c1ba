/*
 * Binds a fragment's web view and progress bar from its root view and releases them again on
 * unbind.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshStoreAddressFragment_ViewBinding implements Unbinder {
    private FreshStoreAddressFragment target;

    @UiThread
    public FreshStoreAddressFragment_ViewBinding(FreshStoreAddressFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or holds a view of another type, so either both fields get
        // set or construction stops here.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshStoreAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated unbind throws above instead of
        // clearing twice.
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
