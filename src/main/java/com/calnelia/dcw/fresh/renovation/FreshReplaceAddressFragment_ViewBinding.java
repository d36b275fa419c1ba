/*
 * Connects FreshReplaceAddressFragment's recycler, refresh layout and location banner fields to
 * views in its layout, and disconnects them again. The constructor fills the three fields from
 * source, and unbind sets them back to null; that is why the fragment's load callbacks check
 * mSmartRefreshLayout for null. A second unbind throws IllegalStateException because the target is
 * cleared on the first call.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshReplaceAddressFragment_ViewBinding implements Unbinder {
    private FreshReplaceAddressFragment target;

    @UiThread
    public FreshReplaceAddressFragment_ViewBinding(FreshReplaceAddressFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_locaiton, "field 'mTvCurrentLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshReplaceAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTvCurrentLocation = null;
    }
}
