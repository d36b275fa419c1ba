/*
 * Fills the eight view fields of an EditAddressViewHolder from its item view and clears them again
 * on unbind. It sets no click listeners, because the adapter attaches those on each bind.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class EditAddressAdapter$EditAddressViewHolder_ViewBinding implements Unbinder {
    private EditAddressAdapter.EditAddressViewHolder target;

    @UiThread
    public EditAddressAdapter$EditAddressViewHolder_ViewBinding(EditAddressAdapter.EditAddressViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a view of another type, so a
        // mismatched layout fails as soon as the holder is created.
        target.name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'llAddressContainer'", LinearLayout.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressAdapter.EditAddressViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.phone = null;
        target.address = null;
        target.checkBox = null;
        target.edit = null;
        target.delete = null;
        target.llAddressContainer = null;
        target.tvDefault = null;
    }
}
