/*
 * Binds the RecyclerView and SmartRefreshLayout of RewardRecordFragment from its root view by
 * resource id, failing if either view is missing or of the wrong type. unbind nulls both fields so
 * the fragment holds no views afterwards, and a second call throws because the target has already
 * been cleared.
 */
package com.calnelia.dcw.view.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RewardRecordFragment_ViewBinding implements Unbinder {
    private RewardRecordFragment target;

    @UiThread
    public RewardRecordFragment_ViewBinding(RewardRecordFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
