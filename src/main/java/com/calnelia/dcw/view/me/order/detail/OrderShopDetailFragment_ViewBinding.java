/*
 * Binds the view fields of an OrderShopDetailFragment to children of an inflated layout root, and
 * later clears them. The constructor looks up each id under source and writes the result straight
 * into the fragment's fields, so the layout must already contain every id listed. unbind nulls
 * those same fields and drops the fragment reference, which makes a second call fail. No listeners
 * are attached, so the fragment itself must handle any clicks on the three buttons or the copy
 * text.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * One instance serves one view hierarchy; keep it and call unbind when those views go away, before
 * new views are bound.
 */
public class OrderShopDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and left non-null until unbind, where null becomes the marker that
     * the bindings are already cleared.
     */
    private OrderShopDetailFragment target;

    /**
     * The lookups touch the view tree, so construction belongs on the main thread like other view
     * access.
     */
    @UiThread
    public OrderShopDetailFragment_ViewBinding(OrderShopDetailFragment target, View source) {
        this.target = target;

        // bottomLine is taken as a plain View with no cast, so any widget type at that id is
        // accepted; each later lookup also checks the class and throws, quoting the field name, if
        // the id is absent or holds another type.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button1'", TextView.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button2'", TextView.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button_3, "field 'button3'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatusLeft = Utils.findRequiredViewAsType(source, R.id.tv_status_left, "field 'tvStatusLeft'", TextView.class);
        target.tvStatusMiddle = Utils.findRequiredViewAsType(source, R.id.tv_status_middle, "field 'tvStatusMiddle'", TextView.class);
        target.tvStatusRight = Utils.findRequiredViewAsType(source, R.id.tv_status_right, "field 'tvStatusRight'", TextView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
        // Only the RecyclerView itself is found here; its adapter and layout manager must be
        // supplied elsewhere before it shows items.
        target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'mShopRecyclerView'", RecyclerView.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
        target.emsPrice = Utils.findRequiredViewAsType(source, R.id.ems_price, "field 'emsPrice'", TextView.class);
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
        target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
        target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", TextView.class);
        target.mReceiveWay = Utils.findRequiredViewAsType(source, R.id.receive_way, "field 'mReceiveWay'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared first while the fields are still
        // reachable through the local.
        OrderShopDetailFragment target = this.target;
        // Guards against double unbinding: the first call sets the target to null, so any later
        // call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's hold on views from the destroyed layout; a
        // field left out here would keep that view and its hierarchy reachable.
        target.bottomLine = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.bottom = null;
        target.tvStatus = null;
        target.ivStatus = null;
        target.tvStatusLeft = null;
        target.tvStatusMiddle = null;
        target.tvStatusRight = null;
        target.shopName = null;
        target.shopPhone = null;
        target.shopAddress = null;
        target.mShopRecyclerView = null;
        target.commodityPrice = null;
        target.emsPrice = null;
        target.couponPrice = null;
        target.totalPrice = null;
        target.realPrice = null;
        target.orderNo = null;
        target.createTime = null;
        target.payTime = null;
        target.payWay = null;
        target.mQrCode = null;
        target.mReceiveWay = null;
        target.tvCopy = null;
    }
}
