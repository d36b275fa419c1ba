/*
 * Connects a farmer-grid view holder to its row layout for ButterKnife: the constructor looks up
 * six views by id inside the given row view and stores them in the holder's fields, and unbind
 * later nulls those fields and drops the stored holder. Each lookup is optional, so a view absent
 * from the layout leaves its field null instead of failing the bind.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityDetailFarmerNewAdapter$FarmerViewHolder_ViewBinding implements Unbinder {
    private CommodityDetailFarmerNewAdapter.FarmerViewHolder target;

    @UiThread
    public CommodityDetailFarmerNewAdapter$FarmerViewHolder_ViewBinding(CommodityDetailFarmerNewAdapter.FarmerViewHolder target, View source) {
        this.target = target;

        // The quoted string names the field for ButterKnife's error messages, and the class
        // argument casts the found view to that field's type.
        target.ivFarmerImg = Utils.findOptionalViewAsType(source, R.id.iv_farmer_img, "field 'ivFarmerImg'", ImageView.class);
        target.tvFarmerName = Utils.findOptionalViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
        target.tvFarmerPrice = Utils.findOptionalViewAsType(source, R.id.tv_farmer_price, "field 'tvFarmerPrice'", TextView.class);
        target.tvSpellBuy = Utils.findOptionalViewAsType(source, R.id.tv_spell_buy, "field 'tvSpellBuy'", TextView.class);
        target.mCardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mIvAddCar = Utils.findOptionalViewAsType(source, R.id.iv_add_car , "field 'mIvAddCar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDetailFarmerNewAdapter.FarmerViewHolder target = this.target;
        // Because target is nulled just below, a second call to unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFarmerImg = null;
        target.tvFarmerName = null;
        target.tvFarmerPrice = null;
        target.tvSpellBuy = null;
        target.mCardView = null;
        target.mIvAddCar = null;
    }
}
