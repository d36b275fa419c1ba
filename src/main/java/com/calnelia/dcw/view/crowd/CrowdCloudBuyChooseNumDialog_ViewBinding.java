/*
 * Connects a CrowdCloudBuyChooseNumDialog to the views of its inflated layout. The dialog calls
 * this through ButterKnife.bind with its root view. Four TextView buttons send taps to the
 * dialog's onViewClicked, while the count EditText and the title are bound as fields only. unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdCloudBuyChooseNumDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is the check against a second unbind.
     */
    private CrowdCloudBuyChooseNumDialog target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View tvReduceView;
    private View tvIncreaseView;
    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public CrowdCloudBuyChooseNumDialog_ViewBinding(final CrowdCloudBuyChooseNumDialog target, View source) {
        this.target = target;

        View view;
        // Each button is found once, cast into the dialog's field and kept. It then gets a
        // debouncing listener, which drops rapid repeated taps before calling onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
        target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
        tvReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType throws if et_count is missing from source or is not an EditText.
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
        target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        tvIncreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners share onViewClicked, which picks the action from the view id.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrowdCloudBuyChooseNumDialog target = this.target;
        // The target is detached first, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the dialog's bound fields are null, which is why the dialog unbinds in
        // onDestroyView only after its last view access.
        target.tvReduce = null;
        target.etCount = null;
        target.tvIncrease = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.tvTitle = null;

        // Listeners are removed because each one holds the dialog through the captured target.
        this.tvReduceView.setOnClickListener(null);
        this.tvReduceView = null;
        this.tvIncreaseView.setOnClickListener(null);
        this.tvIncreaseView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
    }
}
