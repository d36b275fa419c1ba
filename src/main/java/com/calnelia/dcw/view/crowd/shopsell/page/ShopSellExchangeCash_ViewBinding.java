/*
 * Connects the exchange-cash fragment's layout views to its fields and sends clicks on the minus,
 * plus and submit views to the fragment's onClick. The constructor does every lookup at once
 * against the inflated source view; unbind then clears each field and detaches the three click
 * listeners. The binding works only once: after unbind clears target, a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShopSellExchangeCash_ViewBinding implements Unbinder {
    private ShopSellExchangeCash target;

    /**
     * The three clickable views are kept here, apart from the target's fields, so unbind can
     * remove their listeners.
     */
    private View viewEditSub;
    private View viewEditAdd;
    private View viewSubmit;

    @UiThread
    public ShopSellExchangeCash_ViewBinding(ShopSellExchangeCash target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing from the layout or the view
        // has another class; the quoted text names the field in that message.
        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'mGoodsSpec'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
        // For clickable views the view is found first and cast separately, so the same View both
        // fills the field and receives the listener.
        viewEditSub = Utils.findRequiredView(source, R.id.edit_sub, "field 'mEditSub' and method 'onClick'");
        target.mEditSub = Utils.castView(viewEditSub, R.id.edit_sub, "field 'mEditSub'", ImageView.class);
        // The debouncing listener ignores a click that arrives right after another one.
        viewEditSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEditCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'mEditCount'", EditText.class);
        viewEditAdd = Utils.findRequiredView(source, R.id.edit_add, "field 'mEditAdd' and method 'onClick'");
        target.mEditAdd = Utils.castView(viewEditAdd, R.id.edit_add, "field 'mEditAdd'", ImageView.class);
        viewEditAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        viewSubmit = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(viewSubmit, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mGoodsExchangePrice = Utils.findRequiredViewAsType(source, R.id.goods_exchange_price, "field 'mGoodsExchangePrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind hit the
        // check below and throw.
        ShopSellExchangeCash target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodsIcon = null;
        target.mGoodsTitle = null;
        target.mGoodsSpec = null;
        target.mTvTotalNum = null;
        target.mTvPrice = null;
        target.mGoodContainer = null;
        target.mEditSub = null;
        target.mEditCount = null;
        target.mEditAdd = null;
        target.mTvTip = null;
        target.mTvSubmit = null;
        target.mGoodsExchangePrice = null;

        // Removing the listeners stops the views from calling back into a fragment whose fields
        // are already null.
        viewEditSub.setOnClickListener(null);
        viewEditSub = null;
        viewEditAdd.setOnClickListener(null);
        viewEditAdd = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
