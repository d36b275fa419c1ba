/*
 * Finds each bound view by id in the activity's decor view or a given root and stores it in the
 * activity's fields, failing if any is missing. It also routes tv_account clicks to onViewClicked;
 * unbind reverses all of it once.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshConfirmOrderActivity_ViewBinding implements Unbinder {
    private FreshConfirmOrderActivity target;

    /**
     * Kept so unbind can remove the click listener after the field is cleared.
     */
    private View tvAccountView;

    @UiThread
    public FreshConfirmOrderActivity_ViewBinding(FreshConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreshConfirmOrderActivity_ViewBinding(final FreshConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        // The view is found once, then used both as the tvAccount field and as the click source.
        view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
        target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        tvAccountView = view;
        // A debouncing listener ignores rapid repeat taps, so a double tap doesn't call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
        target.tvGapPrice = Utils.findRequiredViewAsType(source, R.id.tv_gap_price, "field 'tvGapPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshConfirmOrderActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.priceLayout = null;
        target.tvAccount = null;
        target.tvTotalPrice = null;
        target.tvStartingPrice = null;
        target.tvGapPrice = null;

        // The listener is removed so the view no longer holds a reference to the activity.
        tvAccountView.setOnClickListener(null);
        tvAccountView = null;
    }
}
