/*
 * Connects each view field of the cart row's ViewHolder to its view in the row layout, then clears
 * those fields again on unbind. The constructor looks up every id under source and casts it to the
 * field's type. A missing id or a wrong view type fails at once, with the field name in the
 * message. unbind can run only once per binding: the target is released first, so a second call
 * throws.
 */
package com.calnelia.dcw.fresh.cart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FreshShoppingCartAdapter.ViewHolder target;

    @UiThread
    public FreshShoppingCartAdapter$ViewHolder_ViewBinding(FreshShoppingCartAdapter.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when
        // the id is absent from source, so a layout change shows up when the row is created, not
        // later on first use.
        target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // tvDelete is bound to the id delete, not tv_delete.
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'tvDelete'", TextView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshShoppingCartAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than silently run
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views so they are not
        // kept alive after unbinding.
        target.itemCheck = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvSpec = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.tvCount = null;
        target.tvReduce = null;
        target.etCount = null;
        target.tvIncrease = null;
        target.llEdit = null;
        target.ivDelete = null;
        target.tvDelete = null;
        target.llLayout = null;
        target.tvSpecial = null;
    }
}
