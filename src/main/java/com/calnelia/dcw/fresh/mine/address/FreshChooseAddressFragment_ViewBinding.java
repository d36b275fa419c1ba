/*
 * Fills the three region list fields of a FreshChooseAddressFragment from its inflated layout and
 * clears them again on unbind. Each lookup throws if its ID is missing or the view is not a
 * RecyclerView. A second unbind throws because target has already been set to null.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshChooseAddressFragment_ViewBinding implements Unbinder {
  private FreshChooseAddressFragment target;

  @UiThread
  public FreshChooseAddressFragment_ViewBinding(FreshChooseAddressFragment target, View source) {
    this.target = target;

    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", RecyclerView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", RecyclerView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshChooseAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above reject a repeated
    // unbind.
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
  }
}
