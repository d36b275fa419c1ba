/*
 * Generated ButterKnife binding for the farmer list fragment: the constructor stores the fragment
 * and assigns its recycler view, and unbind clears both and throws if called a second time.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityDetailFarmerNewFragment_ViewBinding implements Unbinder {
    private CommodityDetailFarmerNewFragment target;

    @UiThread
    public CommodityDetailFarmerNewFragment_ViewBinding(CommodityDetailFarmerNewFragment commodityDetailFarmerNewFragment, View view) {
        this.target = commodityDetailFarmerNewFragment;
        // This lookup is required, unlike the adapter's optional ones, so a layout without
        // farmer_recycler_view fails binding at once instead of leaving the field null.
        commodityDetailFarmerNewFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.farmer_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDetailFarmerNewFragment commodityDetailFarmerNewFragment = this.target;
        if (commodityDetailFarmerNewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commodityDetailFarmerNewFragment.recyclerView = null;
    }
}
