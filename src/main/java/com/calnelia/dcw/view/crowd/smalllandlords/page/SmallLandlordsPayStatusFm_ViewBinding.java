/*
 * Binds the pay-status fragment's tip and submit views from the root view and sends debounced
 * submit clicks to its no-argument onClick(). unbind() may run only once: it clears the target
 * reference first, nulls both fields and removes the submit listener. Calling it again throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SmallLandlordsPayStatusFm_ViewBinding implements Unbinder {

    private SmallLandlordsPayStatusFm target;
    private View submitView;

    @UiThread
    public SmallLandlordsPayStatusFm_ViewBinding(final SmallLandlordsPayStatusFm target, View source) {
        this.target = target;

        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        // Kept so unbind can remove the listener after the fragment's mTvSubmit field has been
        // nulled.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped here, because the fragment's handler takes no
                // argument.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallLandlordsPayStatusFm target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mTvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
