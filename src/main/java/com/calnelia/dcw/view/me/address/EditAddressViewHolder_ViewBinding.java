/*
 * Fills EditAddressViewHolder's seven view fields from a row view and clears them on unbind. Every
 * lookup is required, so a row layout missing any of these ids fails at binding time with an
 * exception naming the field, rather than leaving a null to fail later. It sets no listeners, so
 * unbind only sets the fields to null.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class EditAddressViewHolder_ViewBinding implements Unbinder {
  private EditAddressViewHolder target;

  @UiThread
  public EditAddressViewHolder_ViewBinding(EditAddressViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'more'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.more = null;
    target.checkBox = null;
    target.edit = null;
    target.delete = null;
  }
}
