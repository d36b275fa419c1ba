/*
 * Binds StrictSearchFragment's topView, ivBack, tvSearch, etCondition and recyclerView by id.
 * Clicks on iv_back and tv_search go to onViewClicked through debouncing listeners. unbind nulls
 * the five fields, detaches both listeners and throws IllegalStateException if called again.
 */
package com.calnelia.dcw.view.strict.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSearchFragment_ViewBinding implements Unbinder {
    private StrictSearchFragment target;

    private View ivBackView;
    private View tvSearchView;

    @UiThread
    public StrictSearchFragment_ViewBinding(StrictSearchFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted description if its id is absent from the
        // bound view.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");


        View view;

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can detach the listener. It is separate from target.ivBack, which
        // unbind nulls first.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // A tap here reaches onViewClicked, which runs performSearch for tv_search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    }


    @CallSuper
    @Override
    public void unbind() {
        StrictSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;


        target.ivBack = null;


        target.tvSearch = null;


        target.etCondition = null;


        target.recyclerView = null;


        // Detaching the listener after nulling the fields stops a late tap from calling
        // onViewClicked on the unbound fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;


        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
