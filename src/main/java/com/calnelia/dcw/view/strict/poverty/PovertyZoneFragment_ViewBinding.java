/*
 * Binds PovertyZoneFragment's RecyclerView and SmartRefreshLayout from its layout and sets them to
 * null again in unbind.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PovertyZoneFragment_ViewBinding implements Unbinder {
  private PovertyZoneFragment target;

  @UiThread
  public PovertyZoneFragment_ViewBinding(PovertyZoneFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id fails here rather than on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PovertyZoneFragment target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
