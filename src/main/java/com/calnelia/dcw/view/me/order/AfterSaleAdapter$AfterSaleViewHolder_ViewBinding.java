/*
 * Binds the views of one after-sale list row into an AfterSaleAdapter.AfterSaleViewHolder and
 * releases them on unbind; the holder's constructor starts it through ButterKnife.bind.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class AfterSaleAdapter$AfterSaleViewHolder_ViewBinding implements Unbinder {
    private AfterSaleAdapter.AfterSaleViewHolder target;

    @UiThread
    public AfterSaleAdapter$AfterSaleViewHolder_ViewBinding(AfterSaleAdapter.AfterSaleViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave a field null instead of throwing when the row layout lacks that
        // id.
        target.orderNum = Utils.findOptionalViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.light = Utils.findOptionalViewAsType(source, R.id.btn_light, "field 'light'", TextView.class);
        target.container = Utils.findOptionalViewAsType(source, R.id.goods_container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleAdapter.AfterSaleViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row views.
        target.orderNum = null;
        target.status = null;
        target.light = null;
        target.container = null;
    }
}
