/*
 * Connects ShopGiftsDetailsFragment's annotated fields to the views in a layout and sends taps on
 * tv_to_shop to its onClick. The constructor looks up each id in source and fails if a view is
 * missing or has the wrong type. It keeps the tv_to_shop view so that unbind can detach its
 * listener. unbind nulls every bound field and may run only once per binding.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShopGiftsDetailsFragment_ViewBinding implements Unbinder {
    private ShopGiftsDetailsFragment target;

    /**
     * Kept only so that unbind can remove the click listener it installs.
     */
    private View toShopView;

    @UiThread
    public ShopGiftsDetailsFragment_ViewBinding(final ShopGiftsDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'mGoodsSpec'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
        target.mTvSubNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'mTvSubNum'", TextView.class);
        target.mTvExchangeNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'mTvExchangeNum'", TextView.class);
        target.mTvExchangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_amount, "field 'mTvExchangeAmount'", TextView.class);
        target.mTvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'mTvSellNum'", TextView.class);
        target.mTvSellAmount = Utils.findRequiredViewAsType(source, R.id.tv_sell_amount, "field 'mTvSellAmount'", TextView.class);
        target.mTvSelfNum = Utils.findRequiredViewAsType(source, R.id.tv_self_num, "field 'mTvSelfNum'", TextView.class);
        // The description string is used in the error thrown when the view is missing; it names
        // both the field and the click method that depend on tv_to_shop.
        view = Utils.findRequiredView(source, R.id.tv_to_shop, "field 'mTvToShop' and method 'onClick'");
        target.mTvToShop = Utils.castView(view, R.id.tv_to_shop, "field 'mTvToShop'", TextView.class);
        toShopView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGiftsDetailsFragment target = this.target;
        // A second unbind call ends here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        target.mGoodsIcon = null;
        target.mGoodsTitle = null;
        target.mGoodsSpec = null;
        target.mTvTotalNum = null;
        target.mGoodContainer = null;
        target.mTvSubNum = null;
        target.mTvExchangeNum = null;
        target.mTvExchangeAmount = null;
        target.mTvSellNum = null;
        target.mTvSellAmount = null;
        target.mTvSelfNum = null;
        target.mTvToShop = null;

        // Removing the listener drops the anonymous class's hold on the fragment through target.
        toShopView.setOnClickListener(null);
        toShopView = null;
    }
}
