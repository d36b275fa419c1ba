/*
 * Connects the fragment's eight view fields to views in its inflated layout and sends clicks on
 * the search and location texts to onViewClicked. The constructor looks up each required view and
 * keeps the two clickable views so unbind can detach their listeners. unbind may run only once: it
 * clears the target reference, nulls every bound field and removes both click listeners.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshChooseVillageFragment_ViewBinding implements Unbinder {
    private FreshChooseVillageFragment target;

    private View viewTvSearch;

    private View viewTvLocation;

    @UiThread
    public FreshChooseVillageFragment_ViewBinding(final FreshChooseVillageFragment target,
                                                  View source) {
        this.target = target;

        // The local view is reused for both clickable views, holding each one across its lookup,
        // cast and listener setup.
        View view;
        // A required lookup throws if the id is missing from the layout, and the quoted text names
        // the field in the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewTvSearch = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap runs one search or one location attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        viewTvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCurrentCity = Utils.findRequiredViewAsType(source, R.id.ll_current_city, "field 'mLlCurrentCity'", LinearLayout.class);
        target.mRlHandleLocation = Utils.findRequiredViewAsType(source, R.id.rl_handle_location, "field 'mRlHandleLocation'", RelativeLayout.class);
        // The separator is kept as a plain View, so no cast is needed.
        target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshChooseVillageFragment target = this.target;
        // Clearing the target first makes a second unbind fail with this exception instead of
        // touching released views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEdtSearch = null;
        target.mTvSearch = null;
        target.mTvCurrentCity = null;
        target.mTvLocation = null;
        target.mLlCurrentCity = null;
        target.mRlHandleLocation = null;
        target.mViewSplit = null;

        // Detaching the listeners drops the references to the fragment that the anonymous click
        // handlers hold.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
    }
}
