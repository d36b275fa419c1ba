/*
 * Binds the coupon dialog's views by id into its fields and sends tv_sure clicks to onViewClicked;
 * unbind reverses both.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * 优惠券弹窗的视图绑定
 */
public class GetCouponDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    private GetCouponDialog target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View viewTvSure;

    @UiThread
    public GetCouponDialog_ViewBinding(final GetCouponDialog target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.mRecyclerviewCanuse = Utils.findRequiredViewAsType(source, R.id.recyclerview_canuse, "field 'mRecyclerviewCanuse'", RecyclerView.class);
        target.mRecyclerviewCannotuse = Utils.findRequiredViewAsType(source, R.id.recyclerview_cannotuse, "field 'mRecyclerviewCannotuse'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewTvSure = view;
        // DebouncingOnClickListener filters out a burst of repeated taps, so rapid taps reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCannotuse = Utils.findRequiredViewAsType(source, R.id.tv_cannotuse, "field 'mTvCannotuse'", TextView.class);
        target.mTvCanuse = Utils.findRequiredViewAsType(source, R.id.tv_canuse, "field 'mTvCanuse'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCouponDialog target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views once they are destroyed.
        target.mRecyclerviewCanuse = null;
        target.mRecyclerviewCannotuse = null;
        target.mTvSure = null;
        target.mTvCannotuse = null;
        target.mTvCanuse = null;
        target.mLlContainer = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
