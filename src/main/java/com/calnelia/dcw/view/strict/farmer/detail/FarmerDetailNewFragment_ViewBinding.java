/*
 * Connects FarmerDetailNewFragment's annotated view fields to the inflated layout and routes
 * clicks on the farmer name and the call-seller text to its onViewClicked. The constructor looks
 * up each view by id and throws if one is missing or has the wrong type. unbind reverses this,
 * clearing the fragment's fields and the two click listeners, so it must follow a completed
 * constructor and may run only once.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.widget.RatingBar;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class FarmerDetailNewFragment_ViewBinding implements Unbinder {
    private FarmerDetailNewFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still remove the click listeners after
     * those fields are nulled.
     */
    private View viewTvFarmerName;
    private View viewTvCallSeller;

    @UiThread
    public FarmerDetailNewFragment_ViewBinding(final FarmerDetailNewFragment target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_farmer_name, "field 'tvFarmerName' and method 'onViewClicked'");
        target.tvFarmerName = Utils.castView(view, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
        viewTvFarmerName = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.tv_call_seller, "field 'tvCallSeller' and method 'onViewClicked'");
        target.tvCallSeller = Utils.castView(view, R.id.tv_call_seller, "field 'tvCallSeller'", TextView.class);
        viewTvCallSeller = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FarmerDetailNewFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvFarmerName = null;
        target.ratingBar = null;
        target.tvCallSeller = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;

        viewTvFarmerName.setOnClickListener(null);
        viewTvFarmerName = null;
        viewTvCallSeller.setOnClickListener(null);
        viewTvCallSeller = null;
    }
}
