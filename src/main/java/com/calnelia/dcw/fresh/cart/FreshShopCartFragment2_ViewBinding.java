/*
 * Binds a FreshShopCartFragment2 to its layout. The constructor finds fourteen views by id under
 * source and stores them on the fragment, and makes the cb_all image, the tv_all text and the
 * tv_account text send clicks to the fragment's onViewClicked. unbind clears those fields, then
 * detaches the three listeners through views the binding kept for itself. It throws if called a
 * second time.
 */
package com.calnelia.dcw.fresh.cart;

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
import com.calnelia.dcw.widget.NormalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshShopCartFragment2_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this null is the already-unbound marker.
     */
    private FreshShopCartFragment2 target;

    /**
     * These three fields let unbind remove the listeners after the fragment's own fields are
     * already null.
     */
    private View viewCbAll;

    private View viewTvAll;

    private View viewTvAccount;

    @UiThread
    public FreshShopCartFragment2_ViewBinding(final FreshShopCartFragment2 target, View source) {
        this.target = target;

        View view;
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
        target.cartRv = Utils.findRequiredViewAsType(source, R.id.cart_rv, "field 'cartRv'", RecyclerView.class);
        target.uLikeRv = Utils.findRequiredViewAsType(source, R.id.u_like_rv, "field 'uLikeRv'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // cbAll is declared an ImageView yet is clickable; castView checks that type on the view
        // found here.
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
        target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", ImageView.class);
        viewCbAll = view;
        // All three clickable views share onViewClicked and Butter Knife's debounce, so a second
        // tap before the first is handled is dropped.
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
        target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
        target.tvGapPrice = Utils.findRequiredViewAsType(source, R.id.tv_gap_price, "field 'tvGapPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
        target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        viewTvAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        // NormalScrollView is the app's own class, so the view at scroll_view must be that class,
        // or the cast fails.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NormalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken into a local and the field cleared before anything else, so a
        // retried call reports the binding as spent.
        FreshShopCartFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshView = null;
        target.cartRv = null;
        target.uLikeRv = null;
        target.smartRefresh = null;
        target.cbAll = null;
        target.tvAll = null;
        target.tvSumPrice = null;
        target.tvDeliveryPrice = null;
        target.tvGapPrice = null;
        target.tvAccount = null;
        target.tvTip = null;
        target.llBottom = null;
        target.tvVip = null;
        target.scrollView = null;

        // Listeners are removed through the saved views because the fragment's fields were already
        // nulled above.
        viewCbAll.setOnClickListener(null);
        viewCbAll = null;
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvAccount.setOnClickListener(null);
        viewTvAccount = null;
    }
}
