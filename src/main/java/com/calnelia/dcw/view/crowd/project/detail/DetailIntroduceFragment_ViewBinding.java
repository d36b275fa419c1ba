/*
 * Finds the WebView with id webView under the given root and assigns it to the fragment's
 * mWebView. findRequiredViewAsType throws if the view is absent or has another type. unbind nulls
 * the field and throws if the binding was already cleared.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DetailIntroduceFragment_ViewBinding implements Unbinder {
  private DetailIntroduceFragment target;

  @UiThread
  public DetailIntroduceFragment_ViewBinding(DetailIntroduceFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
