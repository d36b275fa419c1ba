/*
 * Fills the adapter's two annotated view fields from a source view and clears them again. The
 * constructor finds tv_mine_adress and iv_address_confirm by id and type. unbind nulls the target
 * reference before the fields, so calling it twice throws IllegalStateException.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMainChooseAddressAdapter_ViewBinding implements Unbinder {
    private FreshMainChooseAddressAdapter target;

    @UiThread
    public FreshMainChooseAddressAdapter_ViewBinding(FreshMainChooseAddressAdapter target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has a different type.
        target.mTvMineAdress = Utils.findRequiredViewAsType(source, R.id.tv_mine_adress, "field 'mTvMineAdress'", TextView.class);
        target.mIvAddressConfirm = Utils.findRequiredViewAsType(source, R.id.iv_address_confirm, "field 'mIvAddressConfirm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshMainChooseAddressAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMineAdress = null;
        target.mIvAddressConfirm = null;
    }
}
