/*
 * Wires FreshShopHelpFragment to its layout through ButterKnife. The constructor finds each bound
 * view in source by id and stores it in the fragment's package-private field. It also gives the
 * four tappable views a debounced click listener, and each listener forwards to onViewClicked.
 * unbind reverses this by nulling the fragment fields and detaching those listeners, after which
 * the binding cannot be used again.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshShopHelpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private FreshShopHelpFragment target;

    /**
     * Kept apart from the fragment fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View ivDropDownView;
    private View ivMoreView;
    private View rlAddressContainerView;
    private View tvDropDownView;

    /**
     * Must run on the main thread, after the layout holding every required id has been inflated
     * into source.
     */
    @UiThread
    public FreshShopHelpFragment_ViewBinding(final FreshShopHelpFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted description names the field in that error.
        target.payRv = Utils.findRequiredViewAsType(source, R.id.pay_rv, "field 'payRv'", RecyclerView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
        // A view that also has a click handler is found untyped, cast to the field type, saved in
        // a *View field and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
        target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", ImageView.class);
        ivDropDownView = view;
        // The listener drops clicks that come before it re-enables itself on the main thread, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address_container, "field 'rlAddressContainer' and method 'onViewClicked'");
        target.rlAddressContainer = Utils.castView(view, R.id.rl_address_container, "field 'rlAddressContainer'", RelativeLayout.class);
        rlAddressContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUsableCoupon = Utils.findRequiredViewAsType(source, R.id.tv_usable_coupon, "field 'tvUsableCoupon'", TextView.class);
        target.llUsableCoupon = Utils.findRequiredViewAsType(source, R.id.ll_usable_coupon, "field 'llUsableCoupon'", LinearLayout.class);
        // gapView is declared as a plain View, so no cast is needed.
        target.gapView = Utils.findRequiredView(source, R.id.gap_view, "field 'gapView'");
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
        target.tvCell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        // Bound last; its click, like the arrow icon's, ends in toggleExpand.
        view = Utils.findRequiredView(source, R.id.tv_drop_down, "field 'tvDropDown' and method 'onViewClicked'");
        target.tvDropDown = Utils.castView(view, R.id.tv_drop_down, "field 'tvDropDown'", TextView.class);
        tvDropDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        FreshShopHelpFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before any field is touched.
        this.target = null;

        // After this the fragment holds no views, so code that reads these fields later, such as
        // receiveOrderSuccess, must check for null.
        target.payRv = null;
        target.tvGoodsCount = null;
        target.orderRv = null;
        target.ivDropDown = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.llContainer = null;
        target.ivMore = null;
        target.rlAddressContainer = null;
        target.tvUsableCoupon = null;
        target.llUsableCoupon = null;
        target.gapView = null;
        target.tvTotalPrice = null;
        target.tvCouponPrice = null;
        target.llDiscountCoupon = null;
        target.tvCell = null;
        target.tvDeliveryTime = null;
        target.tvDropDown = null;


        // Listeners are removed through the saved views because the fragment fields were nulled
        // above.
        ivDropDownView.setOnClickListener(null);
        ivDropDownView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        rlAddressContainerView.setOnClickListener(null);
        rlAddressContainerView = null;
        tvDropDownView.setOnClickListener(null);
        tvDropDownView = null;
    }
}
