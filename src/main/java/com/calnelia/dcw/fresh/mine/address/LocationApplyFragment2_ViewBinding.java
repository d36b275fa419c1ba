/*
 * Wires LocationApplyFragment2 to its layout by finding each required view in the given root and
 * storing it in the matching field. Clicks on the apply button are routed to target.click()
 * through a debouncing listener. unbind reverses this by clearing the fields and the click
 * listener, and it may only run once.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LocationApplyFragment2_ViewBinding implements Unbinder {
    private LocationApplyFragment2 target;

    /**
     * The apply view is kept here so unbind can remove its click listener.
     */
    private View applyView;

    @UiThread
    public LocationApplyFragment2_ViewBinding(final LocationApplyFragment2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. The message
        // names the field.
        target.province = Utils.findRequiredViewAsType(source, R.id.sp_province, "field 'province'", Spinner.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'city'", Spinner.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'area'", Spinner.class);
        target.inputLocation = Utils.findRequiredViewAsType(source, R.id.input_location, "field 'inputLocation'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'click'");
        target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
        applyView = view;
        // The debouncing listener ignores rapid repeat taps, so the application is not sent twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationApplyFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.province = null;
        target.city = null;
        target.area = null;
        target.inputLocation = null;
        target.apply = null;

        applyView.setOnClickListener(null);
        applyView = null;
    }
}
