/*
 * Wires an activity's layout views onto its fields and sends clicks on ten of them to the
 * activity's single onViewClicked method, then undoes both in unbind. The constructor looks up
 * each id under a root view with ButterKnife's Utils, casts the result to the field's type and
 * assigns it on the target. For each clickable view it also keeps the bare View in a private field
 * and attaches a listener that calls back into the target. unbind uses those private fields to
 * detach the listeners after nulling the target's fields. unbind may run once after construction;
 * a second call throws.
 */
package com.calnelia.dcw.view.main.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.AutoFitTextView;

public class FairWaitPayOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null, and a later unbind call
     * treats that null as "already cleared".
     */
    private FairWaitPayOrderActivity target;

    /**
     * These ten fields keep the clickable views apart from the target's typed fields, because
     * unbind nulls the target's fields before it removes the listeners and would otherwise have no
     * way left to reach the views.
     */
    private View viewIvTop;
    private View viewTvCopy;
    private View viewHandleReceived;
    private View viewHandleLogistics;
    private View viewHandleAddress;
    private View viewHandleCode;
    private View viewHandleCancel;
    private View viewTvCancel;
    private View viewPay;
    private View viewConfirmContainer;

    @UiThread
    public FairWaitPayOrderActivity_ViewBinding(FairWaitPayOrderActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole window; the content view therefore has to be in place before this runs, or the
        // required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FairWaitPayOrderActivity_ViewBinding(final FairWaitPayOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the uncast View can be stored for unbind and given a
        // listener after the typed cast.
        View view;
        target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
        target.mIvLocate = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'mIvLocate'", ImageView.class);
        target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
        target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
        target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mTvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'mTvAddressHint'", TextView.class);
        target.mLayoutAddressSend = Utils.findRequiredViewAsType(source, R.id.layout_address_send, "field 'mLayoutAddressSend'", LinearLayout.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mTvStorePhone'", TextView.class);
        target.mLlStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'mLlStoreInfo'", LinearLayout.class);
        target.mLlAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'mLlAddressContainer'", LinearLayout.class);
        target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
        // Clickable bindings split into findRequiredView plus castView, instead of one
        // findRequiredViewAsType call, so the same View object feeds both the typed field and the
        // listener; the description names the method too so a failure points at both bindings.
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onViewClicked'");
        target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        viewIvTop = view;
        // DebouncingOnClickListener forwards to doClick but drops rapid repeated clicks, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same handler serves all ten clickable views, so onViewClicked has to tell
                // them apart by the id of the View it receives.
                target.onViewClicked(v);
            }
        });
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'mTvDeliverPrice'", TextView.class);
        target.mTvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'mTvActPrice'", TextView.class);
        target.mLlActiveRewardList = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_list, "field 'mLlActiveRewardList'", LinearLayout.class);
        target.mTvReliefCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_relief_coupons_price, "field 'mTvReliefCouponsPrice'", TextView.class);
        target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
        target.mLlCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'mLlCouponInfo'", LinearLayout.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mEdtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'mEdtMark'", EditText.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        // The copy control gets the same shared handler as the top image, the handle buttons, the
        // cancel text, the pay text and the confirm container below.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        viewTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mLayoutContract = Utils.findRequiredViewAsType(source, R.id.layout_contract, "field 'mLayoutContract'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.handle_received, "field 'mHandleReceived' and method 'onViewClicked'");
        target.mHandleReceived = Utils.castView(view, R.id.handle_received, "field 'mHandleReceived'", TextView.class);
        viewHandleReceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.handle_logistics, "field 'mHandleLogistics' and method 'onViewClicked'");
        target.mHandleLogistics = Utils.castView(view, R.id.handle_logistics, "field 'mHandleLogistics'", TextView.class);
        viewHandleLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.handle_address, "field 'mHandleAddress' and method 'onViewClicked'");
        target.mHandleAddress = Utils.castView(view, R.id.handle_address, "field 'mHandleAddress'", TextView.class);
        viewHandleAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.handle_code, "field 'mHandleCode' and method 'onViewClicked'");
        target.mHandleCode = Utils.castView(view, R.id.handle_code, "field 'mHandleCode'", TextView.class);
        viewHandleCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.handle_cancel, "field 'mHandleCancel' and method 'onViewClicked'");
        target.mHandleCancel = Utils.castView(view, R.id.handle_cancel, "field 'mHandleCancel'", TextView.class);
        viewHandleCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutHandle = Utils.findRequiredViewAsType(source, R.id.layout_handle, "field 'mLayoutHandle'", LinearLayout.class);
        // The real-money view must be an AutoFitTextView in the layout; a plain TextView under
        // this id makes the cast throw.
        target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", AutoFitTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
        target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", TextView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A LinearLayout is made clickable here, so taps anywhere inside the container that are
        // not consumed by a child reach onViewClicked with the container as v.
        view = Utils.findRequiredView(source, R.id.confirm_container, "field 'mConfirmContainer' and method 'onViewClicked'");
        target.mConfirmContainer = Utils.castView(view, R.id.confirm_container, "field 'mConfirmContainer'", LinearLayout.class);
        viewConfirmContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three bindings are display-only, so they get no private View field and nothing
        // to detach in unbind.
        target.mGoodsNumb = Utils.findRequiredViewAsType(source, R.id.goods_numb, "field 'mGoodsNumb'", TextView.class);
        target.mTvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'mTvStatusTip'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before touching anything else, so a
        // repeated call fails fast on the check below instead of nulling views a second time.
        FairWaitPayOrderActivity target = this.target;
        // Example: the first unbind sees the activity and clears it; a second unbind reads null
        // and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to its views; using any of
        // these fields after unbind gives a NullPointerException.
        target.mImgStatus = null;
        target.mTvStatus = null;
        target.mTvTime = null;
        target.mLayoutTime = null;
        target.mIvLocate = null;
        target.mTvReceiveName = null;
        target.mTvReceivePhone = null;
        target.mTvReceiveAddress = null;
        target.mLlAddress = null;
        target.mTvAddressHint = null;
        target.mLayoutAddressSend = null;
        target.mTvStoreName = null;
        target.mTvStorePhone = null;
        target.mLlStoreInfo = null;
        target.mLlAddressContainer = null;
        target.mRvPay = null;
        target.mIvTop = null;
        target.mRvGoods = null;
        target.mTvTotalPrice = null;
        target.mTvDeliverPrice = null;
        target.mTvActPrice = null;
        target.mLlActiveRewardList = null;
        target.mTvReliefCouponsPrice = null;
        target.mTvCouponName = null;
        target.mLlCouponInfo = null;
        target.mTvCoupon = null;
        target.mEdtMark = null;
        target.mTvOrderNum = null;
        target.mTvCopy = null;
        target.mTvCreateTime = null;
        target.mLayoutContract = null;
        target.mHandleReceived = null;
        target.mHandleLogistics = null;
        target.mHandleAddress = null;
        target.mHandleCode = null;
        target.mHandleCancel = null;
        target.mLayoutHandle = null;
        target.mTvRealMoney = null;
        target.mTvCancel = null;
        target.mPay = null;
        target.mConfirmContainer = null;
        target.mGoodsNumb = null;
        target.mTvStatusTip = null;
        target.tvPayWay = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable; each private View is nulled afterwards so the binding object
        // holds no view either.
        viewIvTop.setOnClickListener(null);
        viewIvTop = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewHandleReceived.setOnClickListener(null);
        viewHandleReceived = null;
        viewHandleLogistics.setOnClickListener(null);
        viewHandleLogistics = null;
        viewHandleAddress.setOnClickListener(null);
        viewHandleAddress = null;
        viewHandleCode.setOnClickListener(null);
        viewHandleCode = null;
        viewHandleCancel.setOnClickListener(null);
        viewHandleCancel = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewConfirmContainer.setOnClickListener(null);
        viewConfirmContainer = null;
    }
}
