/*
 * Fills the name and checkBox fields of FreshPayAdapter.PayViewHolder from a row view and clears
 * them on unbind. Both fields use the optional lookup, so a row without pay_way or check_box
 * leaves the field null instead of throwing. A view of the wrong class still fails.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshPayAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private FreshPayAdapter.PayViewHolder target;

  @UiThread
  public FreshPayAdapter$PayViewHolder_ViewBinding(FreshPayAdapter.PayViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.pay_way, "field 'name'", TextView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshPayAdapter.PayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.name = null;
    target.checkBox = null;
  }
}
