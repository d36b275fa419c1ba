/*
 * ButterKnife binding that fills StoreCityAdapter.ViewHolder's tvArea field from the item view and
 * clears it on unbind.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StoreCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreCityAdapter.ViewHolder target;

  @UiThread
  public StoreCityAdapter$ViewHolder_ViewBinding(StoreCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_area is missing or is not a TextView.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCityAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
  }
}
