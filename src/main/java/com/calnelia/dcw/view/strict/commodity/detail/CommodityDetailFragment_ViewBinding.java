/*
 * Binds the views of a CommodityDetailFragment layout to the fragment's fields and sends clicks on
 * five of them to its onViewClicked; unbind undoes both. The constructor must run on the UI thread
 * after inflation and keeps its own reference to each clickable view. This lets unbind remove the
 * listeners after the fragment's fields are nulled.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;

public class CommodityDetailFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, which is how a repeated unbind is detected.
     */
    private CommodityDetailFragment target;

    /**
     * Held apart from the fragment's fields so unbind still reaches them; kefu has no fragment
     * field, so viewKefu is its only reference.
     */
    private View viewTvHome;
    private View viewTvAttention;
    private View viewTvShopCar;
    private View viewTvBuy;
    private View viewKefu;

    @UiThread
    public CommodityDetailFragment_ViewBinding(final CommodityDetailFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the quoted field when the id is
        // absent, leaving fields bound earlier already set.
        target.snapLayout = Utils.findRequiredViewAsType(source, R.id.snap_layout, "field 'snapLayout'", McoySnapPageLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        viewTvHome = view;
        // The debouncing listener drops clicks that arrive before its flag is reset by a post to
        // the main thread, so a double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is the only thing telling the shared handler which of the five
                // sources was tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        viewTvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_car, "field 'tvShopCar' and method 'onViewClicked'");
        target.tvShopCar = Utils.castView(view, R.id.tv_shop_car, "field 'tvShopCar'", TextView.class);
        viewTvShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'llBottom'", LinearLayout.class);
        // kefu is looked up only to attach a listener; its type is not checked.
        view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
        viewKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing the field first makes a second call see null and throw.
        CommodityDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.snapLayout = null;
        target.tvHome = null;
        target.tvAttention = null;
        target.tvShopCar = null;
        target.tvBuy = null;
        target.llBottom = null;

        // The listeners are removed through the retained views, because the fragment's copies were
        // just nulled.
        viewTvHome.setOnClickListener(null);
        viewTvHome = null;
        viewTvAttention.setOnClickListener(null);
        viewTvAttention = null;
        viewTvShopCar.setOnClickListener(null);
        viewTvShopCar = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewKefu.setOnClickListener(null);
        viewKefu = null;
    }
}
