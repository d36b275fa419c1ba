/*
 * Binds a UserCloudProFragment's recycler view and refresh layout to views in its inflated layout,
 * and clears both fields again on unbind.
 */
package com.calnelia.dcw.view.crowd.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCloudProFragment_ViewBinding implements Unbinder {
    private UserCloudProFragment target;

    @UiThread
    public UserCloudProFragment_ViewBinding(UserCloudProFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another type, so a layout missing either view fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserCloudProFragment target = this.target;
        // The target is cleared before the fields, so each binding can unbind only once and a
        // second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
