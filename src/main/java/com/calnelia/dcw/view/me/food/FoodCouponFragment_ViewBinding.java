/*
 * Attaches a FoodCouponFragment to the views under a layout root: it stores eight views in the
 * fragment's fields and sends clicks from six views to the fragment's click(View) method. Lookups
 * throw when an id is missing under source or a view has the wrong type, so the fragment's fields
 * are all set once the constructor returns. unbind may run once: it clears the fragment's fields,
 * removes each listener and drops the stored views, and a second call throws.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodCouponFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and that null marks the bindings as already released.
     */
    private FoodCouponFragment target;

    /**
     * These six views hold click listeners and are kept here so unbind can detach them;
     * bill_history and remind have no fragment field and are reachable only here.
     */
    private View lookView;
    private View updateLimitView;
    private View helpView;
    private View confirmView;
    private View billHistoryView;
    private View remindView;

    @UiThread
    public FoodCouponFragment_ViewBinding(final FoodCouponFragment target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view, so each lookup result is cast,
        // stored and given its listener before the next lookup.
        View view;
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look, "field 'mLook' and method 'click'");
        target.mLook = Utils.castView(view, R.id.look, "field 'mLook'", TextView.class);
        lookView = view;
        // Each of the six listeners calls the same target.click(v), which tells the sources apart
        // by view id; the debouncing base class collapses rapid repeated taps into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_limit, "field 'mUpdateLimit' and method 'click'");
        target.mUpdateLimit = Utils.castView(view, R.id.update_limit, "field 'mUpdateLimit'", LinearLayout.class);
        updateLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'click'");
        target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", LinearLayout.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These two views take no clicks, so they are only looked up and cast.
        target.mYuQiContainer = Utils.findRequiredViewAsType(source, R.id.yuqi_container, "field 'mYuQiContainer'", RelativeLayout.class);
        target.mYuQiPrice = Utils.findRequiredViewAsType(source, R.id.yuqi_price, "field 'mYuQiPrice'", TextView.class);
        // Only the click method is bound for bill_history and remind, so the fragment keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.bill_history, "method 'click'");
        billHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remind, "method 'click'");
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so this.target can be cleared at once while its fields
        // are still being released.
        FoodCouponFragment target = this.target;
        // Calling unbind a second time throws here instead of reaching the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMoney = null;
        target.mStatus = null;
        target.mLook = null;
        target.mUpdateLimit = null;
        target.mHelp = null;
        target.mConfirm = null;
        target.mYuQiContainer = null;
        target.mYuQiPrice = null;
        // Each listener is detached before its view is dropped, so the views no longer keep the
        // fragment reachable.
        lookView.setOnClickListener(null);
        lookView = null;
        updateLimitView.setOnClickListener(null);
        updateLimitView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        billHistoryView.setOnClickListener(null);
        billHistoryView = null;
        remindView.setOnClickListener(null);
        remindView = null;
    }
}
