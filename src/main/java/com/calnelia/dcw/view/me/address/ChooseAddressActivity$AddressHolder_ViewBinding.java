/*
 * Wires the four row views of an address list item into a ChooseAddressActivity.AddressHolder, and
 * clears them again on unbind. Each lookup uses ButterKnife's findOptionalViewAsType, so a layout
 * without one of the ids leaves that field null instead of throwing.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseAddressActivity$AddressHolder_ViewBinding implements Unbinder {
  private ChooseAddressActivity.AddressHolder target;

  @UiThread
  public ChooseAddressActivity$AddressHolder_ViewBinding(ChooseAddressActivity.AddressHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.people_name, "field 'name'", TextView.class);
    target.phone = Utils.findOptionalViewAsType(source, R.id.phone_num, "field 'phone'", TextView.class);
    target.address = Utils.findOptionalViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mMore = Utils.findOptionalViewAsType(source, R.id.more_address, "field 'mMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity.AddressHolder target = this.target;
    // unbind may run only once: the target reference is cleared on the first call, so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.mMore = null;
  }
}
