/*
 * Binds a FreshShopCartFragment to its layout. The constructor finds thirteen views by id under
 * source and stores them on the fragment, and makes the cb_all image, the tv_all text and the
 * tv_account text send clicks to the fragment's onViewClicked. unbind clears those fields and
 * detaches the three listeners. A second unbind call throws.
 */
package com.calnelia.dcw.fresh.cart;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshShopCartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then treats null as proof that unbinding already happened.
     */
    private FreshShopCartFragment target;

    /**
     * Kept so unbind can still reach the clickable views after it has nulled the fragment's
     * fields.
     */
    private View viewCbAll;

    private View viewTvAll;

    private View viewTvAccount;

    @UiThread
    public FreshShopCartFragment_ViewBinding(final FreshShopCartFragment target, View source) {
        this.target = target;

        View view;
        // bottomLine is typed as plain View, so it is stored without a cast.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // This id, like tv_all and tv_account, also appears in FreshShopCartFragment2's binding.
        // Lookups are confined to source, so the shared names do not clash.
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
        target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", ImageView.class);
        viewCbAll = view;
        // The debounced listener ignores a click that comes before the previous one has been
        // handled, and every click here goes to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
        target.tvNoFreight = Utils.findRequiredViewAsType(source, R.id.tv_no_freight, "field 'tvNoFreight'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
        target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        viewTvAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // bottom (a RelativeLayout) and llBottom (a LinearLayout) are separate views under
        // separate ids.
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
        target.tvGapPrice = Utils.findRequiredViewAsType(source, R.id.tv_gap_price, "field 'tvGapPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before the views so that a repeated call hits the exception check.
        FreshShopCartFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomLine = null;
        target.cbAll = null;
        target.tvAll = null;
        target.tvSumPrice = null;
        target.tvNoFreight = null;
        target.priceLayout = null;
        target.tvAccount = null;
        target.llBottom = null;
        target.bottom = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.tvDeliveryPrice = null;
        target.tvGapPrice = null;

        // Each listener holds the fragment, so detaching them through the saved views is what
        // releases it from the view tree.
        viewCbAll.setOnClickListener(null);
        viewCbAll = null;
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvAccount.setOnClickListener(null);
        viewTvAccount = null;
    }
}
