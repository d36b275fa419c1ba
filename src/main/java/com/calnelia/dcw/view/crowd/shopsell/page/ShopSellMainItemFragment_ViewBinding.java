/*
 * Binds the item fragment's RecyclerView and SmartRefreshLayout fields by resource id and clears
 * them again in unbind. The lookup fails if either view is missing or has another type. unbind may
 * be called only once, since a second call finds target null and throws.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSellMainItemFragment_ViewBinding implements Unbinder {
    private ShopSellMainItemFragment target;

    @UiThread
    public ShopSellMainItemFragment_ViewBinding(ShopSellMainItemFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSellMainItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mSmartRefresh = null;
    }
}
