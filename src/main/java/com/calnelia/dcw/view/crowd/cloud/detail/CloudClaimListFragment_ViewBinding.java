/*
 * Butter Knife binding for CloudClaimListFragment. The constructor looks up the recycler and the
 * refresh layout in the source view and assigns them to the fragment's fields.
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind nulls both fields
 * and drops the target.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudClaimListFragment_ViewBinding implements Unbinder {
    private CloudClaimListFragment target;

    @UiThread
    public CloudClaimListFragment_ViewBinding(CloudClaimListFragment target, View source) {
        this.target = target;

        target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.record_recycler, "field 'mRecordRecycler'", RecyclerView.class);
        target.mRecordSmartrefresh = Utils.findRequiredViewAsType(source, R.id.record_smartrefresh, "field 'mRecordSmartrefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudClaimListFragment target = this.target;
        // The target is cleared on the first unbind, so a second call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordRecycler = null;
        target.mRecordSmartrefresh = null;
    }
}
