/*
 * Looks up the fragment's web view, progress bar, refresh layout and refresh icon in the inflated
 * layout and assigns them to its fields. Each view must exist with that type, or construction
 * throws. unbind nulls the same four fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrictActItemFragment_ViewBinding implements Unbinder {
  private StrictActItemFragment target;

  @UiThread
  public StrictActItemFragment_ViewBinding(StrictActItemFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictActItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mSmartRefresh = null;
    target.mRefreshView = null;
  }
}
