/*
 * Looks up the address chooser fragment's views in a given root and stores them in its fields. The
 * add-address button is wired to `onViewClicked` through a debouncing listener. `unbind` clears
 * both the fields and the listener; it must be built after the layout exists and called at most
 * once.
 */
package com.calnelia.dcw.view.main.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class AddressChooseFragement_ViewBinding implements Unbinder {

    /**
     * Set to null by `unbind`, which marks these bindings as cleared.
     */
    private AddressChooseFragement target;
    /**
     * Kept only so that `unbind` can remove the click listener.
     */
    private View addAddressView;

    @UiThread
    public AddressChooseFragement_ViewBinding(AddressChooseFragement target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mErrorDesc = Utils.findRequiredViewAsType(source, R.id.error_desc, "field 'mErrorDesc'", TextView.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'onViewClicked'");
        target.mAddAddress = Utils.castView(view, R.id.add_address, "field 'mAddAddress'", Button.class);
        addAddressView = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps opens the
        // manager once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mNotAddressContainer = Utils.findRequiredViewAsType(source, R.id.not_address_container, "field 'mNotAddressContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressChooseFragement target = this.target;
        // A second `unbind` throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mImage = null;
        target.mErrorDesc = null;
        target.mAddAddress = null;
        target.mNotAddressContainer = null;

        // Removing the listener stops the button from keeping the fragment reachable through the
        // anonymous class.
        addAddressView.setOnClickListener(null);
        addAddressView = null;


    }
}
