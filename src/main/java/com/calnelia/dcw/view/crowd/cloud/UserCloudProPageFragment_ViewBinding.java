/*
 * Binds the pager fragment's MagicIndicator and ViewPager to views in its layout and nulls both
 * fields when unbound.
 */
package com.calnelia.dcw.view.crowd.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class UserCloudProPageFragment_ViewBinding implements Unbinder {
    private UserCloudProPageFragment target;

    @UiThread
    public UserCloudProPageFragment_ViewBinding(UserCloudProPageFragment target, View source) {
        this.target = target;
        // A missing or wrongly typed view makes this throw with the quoted field name, so setup
        // fails at binding rather than later in initPages.
        target.mMagicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserCloudProPageFragment target = this.target;
        // Clearing target first makes the binding single-use; a repeated unbind throws instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicindicator = null;
        target.mViewpager = null;
    }
}
