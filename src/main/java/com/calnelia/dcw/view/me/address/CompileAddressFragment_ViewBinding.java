/*
 * Connects CompileAddressFragment's view fields and its click method to a layout. The constructor
 * looks up each view by id and assigns it to the fragment, and it sends taps on the city row, the
 * save button and the pop view to click. unbind later clears all of it.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CompileAddressFragment_ViewBinding implements Unbinder {
    private CompileAddressFragment target;

    /**
     * Kept only so unbind can detach the click listener; the pop view has no matching field on the
     * fragment.
     */
    private View viewPop;

    private View viewEditCity;

    private View viewSave;

    @UiThread
    public CompileAddressFragment_ViewBinding(final CompileAddressFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'mPhone'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mAddress'", EditText.class);
        // The city row is both a field and a click target, so it is looked up once and reused for
        // the cast and the listener.
        view = Utils.findRequiredView(source, R.id.edit_city, "field 'mCity' and method 'click'");
        target.mCity = Utils.castView(view, R.id.edit_city, "field 'mCity'", TextView.class);
        viewEditCity = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // dispatched, so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'click'");
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop, "method 'click'");
        viewPop = view;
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
        CompileAddressFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mCity = null;
        target.mSave = null;

        // Listeners are removed so the views no longer reach the fragment through them.
        viewEditCity.setOnClickListener(null);
        viewEditCity = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewPop.setOnClickListener(null);
        viewPop = null;
    }
}
