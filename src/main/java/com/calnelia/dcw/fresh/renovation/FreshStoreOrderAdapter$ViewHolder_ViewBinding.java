/*
 * Fills the three store text fields of FreshStoreOrderAdapter.ViewHolder from a row view, looking
 * each up by id and casting it. unbind sets them to null and throws IllegalStateException if
 * called a second time.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshStoreOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshStoreOrderAdapter.ViewHolder holder;

  @UiThread
  public FreshStoreOrderAdapter$ViewHolder_ViewBinding(FreshStoreOrderAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The field names differ from the ids: tvName reads tv_store_name, tvAddress reads
    // tv_store_address and tvPhone reads tv_store_phone.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvName'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvAddress'", TextView.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshStoreOrderAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
  }
}
