/*
 * Binds the recycler_view child of a row view into a CartUserGoodsAdapter.ViewHolder's
 * recyclerView field, and clears that field again on unbind.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CartUserGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CartUserGoodsAdapter.ViewHolder target;

    @UiThread
    public CartUserGoodsAdapter$ViewHolder_ViewBinding(CartUserGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartUserGoodsAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws, so each binding may be cleared
            // exactly once.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
