/*
 * Wires LocationApplyFragment to its layout by finding the search box, the search button and the
 * list, and storing each in its field. Clicks on the search button reach target.click() through a
 * debouncing listener. unbind clears the fields and the listener, and it throws if called a second
 * time.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LocationApplyFragment_ViewBinding implements Unbinder {
    private LocationApplyFragment target;

    /**
     * The button view is kept so unbind can detach its click listener.
     */
    private View tvSearchView;

    @UiThread
    public LocationApplyFragment_ViewBinding(final LocationApplyFragment target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'click'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // Debouncing drops repeat taps, which would otherwise start several page-1 searches at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationApplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check.
        this.target = null;

        target.search = null;
        target.tvSearch = null;
        target.mRecyclerView = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
