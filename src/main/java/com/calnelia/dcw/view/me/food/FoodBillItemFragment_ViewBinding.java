/*
 * Attaches a FoodBillItemFragment to the views under a layout root, and sends clicks from five of
 * those views to the fragment's single click(View) method. The constructor finds each required
 * view by id and stores it in the fragment's field, so the fragment can use those fields as soon
 * as construction returns. Views that take clicks are also kept in this object's own fields, so
 * that unbind can remove their listeners later. unbind may run only once after construction: it
 * clears the fragment's fields, removes the listeners and drops the stored views, and a second
 * call throws.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodBillItemFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null; that null is how a repeated unbind
     * is detected.
     */
    private FoodBillItemFragment target;

    /**
     * Each of these five views has a click listener, and is kept here so unbind can remove it;
     * back_history, return_history and all_money_container are stored only here and never on the
     * fragment.
     */
    private View confirmView;
    private View yuQiView;
    private View backHistoryView;
    private View returnHistoryView;
    private View allMoneyContainerView;

    @UiThread
    public FoodBillItemFragment_ViewBinding(final FoodBillItemFragment target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view: it is found once, then cast into
        // the fragment's field where there is one, and then given its listener.
        View view;
        target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'mAllMoney'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mUseAllMoney = Utils.findRequiredViewAsType(source, R.id.use_all_money, "field 'mUseAllMoney'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.mBackMoney = Utils.findRequiredViewAsType(source, R.id.back_money, "field 'mBackMoney'", TextView.class);
        target.mReturnMoney = Utils.findRequiredViewAsType(source, R.id.return_money, "field 'mReturnMoney'", TextView.class);
        target.mCycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'mCycle'", TextView.class);
        target.mComeTime = Utils.findRequiredViewAsType(source, R.id.come_time, "field 'mComeTime'", TextView.class);
        target.mLastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'mLastTime'", TextView.class);
        // Utils.findRequiredView throws when the id is missing from source; the quoted text names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
        confirmView = view;
        // Every listener here forwards to the same target.click(v), so the fragment must tell
        // sources apart by v.getId(). The debouncing base class collapses rapid repeated taps into
        // a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.yuqi, "field 'mYuQi' and method 'click'");
        target.mYuQi = Utils.castView(view, R.id.yuqi, "field 'mYuQi'", TextView.class);
        yuQiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Only the click method is bound to this id; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.back_history, "method 'click'");
        backHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_history, "method 'click'");
        returnHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_money_container, "method 'click'");
        allMoneyContainerView = view;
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
        // The target is copied to a local first, so this.target can be cleared before its fields
        // are released.
        FoodBillItemFragment target = this.target;
        // A second unbind, or one made after the bindings were cleared, fails here instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAllMoney = null;
        target.mStatus = null;
        target.mUseAllMoney = null;
        target.mCount = null;
        target.mBackMoney = null;
        target.mReturnMoney = null;
        target.mCycle = null;
        target.mComeTime = null;
        target.mLastTime = null;
        target.mConfirm = null;
        target.mLoading = null;
        target.mContentContainer = null;
        target.mYuQi = null;
        // Removing each listener stops the views from keeping a reference to the fragment after
        // unbinding; the stored views are nulled only after their listener has been removed.
        confirmView.setOnClickListener(null);
        confirmView = null;
        yuQiView.setOnClickListener(null);
        yuQiView = null;
        backHistoryView.setOnClickListener(null);
        backHistoryView = null;
        returnHistoryView.setOnClickListener(null);
        returnHistoryView = null;
        allMoneyContainerView.setOnClickListener(null);
        allMoneyContainerView = null;
    }
}
