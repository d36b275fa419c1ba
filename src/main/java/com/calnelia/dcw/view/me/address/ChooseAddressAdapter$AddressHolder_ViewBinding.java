/*
 * Binds the single name text view of a region row to ChooseAddressAdapter.AddressHolder, and sets
 * it back to null on unbind.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseAddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private ChooseAddressAdapter.AddressHolder target;

  @UiThread
  public ChooseAddressAdapter$AddressHolder_ViewBinding(ChooseAddressAdapter.AddressHolder target,
      View source) {
    this.target = target;

    // If the row layout has no R.id.name, the field stays null and bindRegion's setText call
    // throws.
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressAdapter.AddressHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
