/*
 * Binds SmallLandlordGiftSubFragment's refresh layout and recycler view to the inflated layout by
 * id, throwing if either view is absent or of the wrong type. unbind nulls both fields and the
 * stored target, so a second call throws instead of passing silently.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallLandlordGiftSubFragment_ViewBinding implements Unbinder {
  private SmallLandlordGiftSubFragment target;

  @UiThread
  public SmallLandlordGiftSubFragment_ViewBinding(SmallLandlordGiftSubFragment target,
      View source) {
    this.target = target;

    // The text names the field in the error thrown when the id is missing or the view has another
    // class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLandlordGiftSubFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
