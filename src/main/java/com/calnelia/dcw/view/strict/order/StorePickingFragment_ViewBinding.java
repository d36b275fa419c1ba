/*
 * Binds the views of a store-picking screen layout into fields of a StorePickingFragment and wires
 * six of them to the fragment's single onViewClicked handler, and unbind later undoes both. The
 * constructor looks up each id under the given source view, casts it to the field's declared type
 * and assigns it, so the layout must contain every id with a matching widget class or construction
 * throws. Clickable views are also kept in this object's own fields, because unbind has to detach
 * their listeners after the fragment's fields are already cleared. Construction and unbind are
 * each meant to happen once, on the UI thread, in that order.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * Holds the bound fragment and the six clickable views; a null target marks the binding as already
 * cleared.
 */
public class StorePickingFragment_ViewBinding implements Unbinder {
    private StorePickingFragment target;
    private View storeContainerView;
    private View moreStoreView;
    private View rightArrowView;
    private View couponContainerView;
    private View payView;
    private View chooseStoreView;

    /**
     * source is the root of the inflated layout, and each lookup searches beneath it. The quoted
     * strings only label the field or method in the exception thrown when an id is missing or
     * holds the wrong widget type.
     */
    @UiThread
    public StorePickingFragment_ViewBinding(final StorePickingFragment target, View source) {
        this.target = target;

        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
        // Clickable views are found as a plain View first and cast separately, so one lookup
        // serves both the field assignment and the listener registration that follows.
        View storeContainer = Utils.findRequiredView(source, R.id.ll_store_container, "field 'llStoreContainer' and method 'onViewClicked'");
        target.llStoreContainer = Utils.castView(storeContainer, R.id.ll_store_container, "field 'llStoreContainer'", LinearLayout.class);
        // Kept here rather than read back from target.llStoreContainer, because unbind sets that
        // field to null before it removes the listeners.
        storeContainerView = storeContainer;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been processed, so a fast double tap calls onViewClicked once.
        storeContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls this same method with the view that was tapped, so
                // onViewClicked must branch on the view's id; a new clickable view needs a
                // matching case there.
                target.onViewClicked(clickedView);
            }
        });
        View moreStore = Utils.findRequiredView(source, R.id.iv_more_store, "field 'ivMoreStore' and method 'onViewClicked'");
        target.ivMoreStore = Utils.castView(moreStore, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
        moreStoreView = moreStore;
        moreStore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPaySumPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum_price, "field 'tvPaySumPrice'", TextView.class);
        target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
        target.tvTotalFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_freight_price, "field 'tvTotalFreightPrice'", TextView.class);
        target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", TextView.class);
        target.ticketHand = Utils.findRequiredViewAsType(source, R.id.ticket_hand, "field 'ticketHand'", ImageView.class);
        View rightArrow = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'onViewClicked'");
        target.rightArrow = Utils.castView(rightArrow, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
        rightArrowView = rightArrow;
        rightArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.useCoupons = Utils.findRequiredViewAsType(source, R.id.use_coupons, "field 'useCoupons'", TextView.class);
        target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
        View couponContainer = Utils.findRequiredView(source, R.id.coupon_container, "field 'couponContainer' and method 'onViewClicked'");
        target.couponContainer = Utils.castView(couponContainer, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
        couponContainerView = couponContainer;
        couponContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerView, "field 'payRecyclerView'", RecyclerView.class);
        target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'tvCommodityCount'", TextView.class);
        target.shopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'shopRecyclerView'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ScrollView.class);
        // line is bound as a bare View with no cast, so any widget type carrying this id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The pay button follows the same pattern as the other clickable views: it is found, cast
        // to TextView, kept for unbind and given a debounced listener.
        View pay = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(pay, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = pay;
        pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'tvAllMoney'", TextView.class);
        target.allFreight = Utils.findRequiredViewAsType(source, R.id.all_freight, "field 'allFreight'", TextView.class);
        target.confirmContainer = Utils.findRequiredViewAsType(source, R.id.confirm_container, "field 'confirmContainer'", RelativeLayout.class);
        View chooseStore = Utils.findRequiredView(source, R.id.tv_choose_store, "field 'tvChooseStore' and method 'onViewClicked'");
        target.tvChooseStore = Utils.castView(chooseStore, R.id.tv_choose_store, "field 'tvChooseStore'", TextView.class);
        chooseStoreView = chooseStore;
        chooseStore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
        target.tvRedPacketNum = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_num, "field 'tvRedPacketNum'", TextView.class);
        // The first lookup that fails stops construction, leaving the earlier fields assigned and
        // the later ones unset.
        target.rlRedPacketContainer = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_container, "field 'rlRedPacketContainer'", RelativeLayout.class);
    }

    /**
     * Clears every bound field and detaches the listeners so the fragment no longer holds views of
     * a torn-down layout. Call it once when the view goes away; afterwards the fields are null and
     * must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        StorePickingFragment target = this.target;
        // A second call finds target already null and throws, so a repeated unbind is reported
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call is caught by the check above.
        this.target = null;

        target.tvStoreName = null;
        target.tvStoreAddress = null;
        target.tvStorePhone = null;
        target.llStoreContainer = null;
        target.ivMoreStore = null;
        target.tvPaySumPrice = null;
        target.tvGoodsTotalPrice = null;
        target.tvTotalFreightPrice = null;
        target.ticket = null;
        target.ticketHand = null;
        target.rightArrow = null;
        target.useCoupons = null;
        target.couponName = null;
        target.couponContainer = null;
        target.payRecyclerView = null;
        target.tvCommodityCount = null;
        target.shopRecyclerView = null;
        target.tvPrice = null;
        target.tvWeight = null;
        target.tvFreight = null;
        target.tvCouponPrice = null;
        target.contentContainer = null;
        target.line = null;
        target.tvPay = null;
        target.tvAllMoney = null;
        target.allFreight = null;
        target.confirmContainer = null;
        target.tvChooseStore = null;
        target.tvRedPacket = null;
        target.tvRedPacketNum = null;
        target.rlRedPacketContainer = null;

        // Listeners are removed through the saved view references. Each anonymous listener
        // captures the fragment, so a listener left on a view that outlives this object would keep
        // the fragment reachable.
        storeContainerView.setOnClickListener(null);
        storeContainerView = null;
        moreStoreView.setOnClickListener(null);
        moreStoreView = null;
        rightArrowView.setOnClickListener(null);
        rightArrowView = null;
        couponContainerView.setOnClickListener(null);
        couponContainerView = null;
        payView.setOnClickListener(null);
        payView = null;
        chooseStoreView.setOnClickListener(null);
        chooseStoreView = null;
    }
}
