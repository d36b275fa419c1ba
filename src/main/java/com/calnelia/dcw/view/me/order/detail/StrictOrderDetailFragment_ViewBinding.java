/*
 * Binds the view fields of a StrictOrderDetailFragment to children of an inflated layout root and
 * wires a single click handler. The constructor finds each id under source, checks its type and
 * assigns it. The tv_enter_navigation view also gets a debouncing listener that forwards to the
 * fragment's onClick, and that view is kept in its own field so unbind can detach the listener.
 * unbind drops the fragment reference, nulls the fields, then removes the listener, and may run
 * only once.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * Holds the fragment only between construction and unbind, plus the one view that carries a
 * listener.
 */
public class StrictOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is what rejects a repeated
     * unbind.
     */
    private StrictOrderDetailFragment target;

    /**
     * Kept apart from the fragment's mTvEnterNavigation field because unbind nulls that field
     * before it removes the listener, and it still needs the view at that point.
     */
    private View enterNavigationView;

    @UiThread
    public StrictOrderDetailFragment_ViewBinding(final StrictOrderDetailFragment target, View source) {
        this.target = target;

        // Field names do not always follow the ids: orderStatus reads tv_status and orderRemark
        // reads tv_status_hint. A renamed layout id must be changed here, or the lookup throws
        // when the fragment's views are bound.
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'orderStatus'", TextView.class);
        target.orderRemark = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'orderRemark'", TextView.class);
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
        target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
        target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
        target.llViewAddress = Utils.findRequiredViewAsType(source, R.id.ll_view_address, "field 'llViewAddress'", LinearLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
        target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        // payWay is bound to the id tv_pay_way, not an id named pay_way.
        target.payWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'payWay'", TextView.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button1'", TextView.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button2'", TextView.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button_3, "field 'button3'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivLocate = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'ivLocate'", ImageView.class);
        target.tvLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_logistics_address, "field 'tvLogisticsAddress'", TextView.class);
        target.tvLogisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_logistics_date, "field 'tvLogisticsDate'", TextView.class);
        target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
        target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mTvStorePhone'", TextView.class);
        target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
        target.mLlChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
        // The description names both the field and the onClick method, so a missing id reports
        // both uses in one error.
        View view = Utils.findRequiredView(source, R.id.tv_enter_navigation, "field 'mTvEnterNavigation' and method 'onClick'");
        // castView checks the already found view against TextView. The same instance then serves
        // as the field, the stored listener view and the click source.
        target.mTvEnterNavigation = Utils.castView(view, R.id.tv_enter_navigation, "field 'mTvEnterNavigation'", TextView.class);
        enterNavigationView = view;
        // The debouncing listener ignores further clicks on any such listener until the main
        // thread runs the re-enable step it posts after a click. Rapid repeat taps therefore reach
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along unchanged, so the fragment's onClick can test
                // which view fired it.
                target.onClick(v);
            }
        });
        target.mTvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
        target.mLlStoreLocation = Utils.findRequiredViewAsType(source, R.id.ll_store_location, "field 'mLlStoreLocation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the binding can mark itself cleared before it starts nulling
        // fields.
        StrictOrderDetailFragment target = this.target;
        // A second unbind finds null here and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderStatus = null;
        target.orderRemark = null;
        target.llTip = null;
        target.tvReceiveName = null;
        target.tvReceivePhone = null;
        target.tvReceiveAddress = null;
        target.llAddress = null;
        target.tvAddressHint = null;
        target.llAddressContainer = null;
        target.llViewAddress = null;
        target.rvGoods = null;
        target.tvTotalPrice = null;
        target.tvDeliverPrice = null;
        target.tvActPrice = null;
        target.tvPrice = null;
        target.tvRealPrice = null;
        target.tvOrderNum = null;
        target.tvCreateTime = null;
        target.tvPayTime = null;
        target.payWay = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.llBottom = null;
        target.ivStatus = null;
        target.ivLocate = null;
        target.tvLogisticsAddress = null;
        target.tvLogisticsDate = null;
        target.llLogistics = null;
        target.tvCopy = null;
        target.llExpress = null;
        target.tvExpress = null;
        target.tvExpressTime = null;
        target.mTvStoreName = null;
        target.mTvStorePhone = null;
        target.mTvStoreAddress = null;
        target.mLlChooseAddress = null;
        // This nulls only the fragment's field; the listener is still attached to the view, which
        // is why enterNavigationView is handled separately below.
        target.mTvEnterNavigation = null;
        target.mTvAddAddress = null;
        target.mLlStoreLocation = null;

        // Removing the listener drops the anonymous class and, with it, the captured fragment
        // reference the view would otherwise keep alive. This needs enterNavigationView, since the
        // fragment's own field was nulled above.
        enterNavigationView.setOnClickListener(null);
        // Cleared last so the binding itself holds no view once unbound.
        enterNavigationView = null;
    }
}
