/*
 * Binds the magicindicator and container views of a layout into ShopPickUpRecordFragment. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class ShopPickUpRecordFragment_ViewBinding implements Unbinder {

    private ShopPickUpRecordFragment target;

    @UiThread
    public ShopPickUpRecordFragment_ViewBinding(ShopPickUpRecordFragment target, View view) {
        this.target = target;

        target.mMagicindicator = Utils.findRequiredViewAsType(view, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
        // The container id must be a ViewPager, or the lookup fails.
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.container, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopPickUpRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails at the check above.
        this.target = null;

        target.mMagicindicator = null;
        target.mViewPager = null;
    }
}
