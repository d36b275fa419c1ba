/*
 * Finds the fragment's three required region lists in the given view and assigns them, then clears
 * them on unbind. A missing id makes the constructor throw. There is no decor-view constructor
 * here, so the caller must supply the root view.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseAddressFragment_ViewBinding implements Unbinder {
  private ChooseAddressFragment target;

  @UiThread
  public ChooseAddressFragment_ViewBinding(ChooseAddressFragment target, View source) {
    this.target = target;

    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", RecyclerView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", RecyclerView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
  }
}
