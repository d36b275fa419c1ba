/*
 * Connects StrictHomeFragment's view fields, including a TabLayout and a ViewPager, to a root view
 * and routes clicks on iv_cart and iv_sort to onViewClicked(View). Each id must be present and of
 * the field's type when the object is constructed. unbind clears the seven fields and both
 * listeners; a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictHomeFragment_ViewBinding implements Unbinder {
    private StrictHomeFragment target;

    private View ivCartView;
    private View ivSortView;

    @UiThread
    public StrictHomeFragment_ViewBinding(final StrictHomeFragment target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.llSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'llSearchTop'", LinearLayout.class);
        target.searchTitleContainer = Utils.findRequiredViewAsType(source, R.id.search_title_container, "field 'searchTitleContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        // Kept so unbind can remove this listener later.
        ivCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
        target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StrictHomeFragment target = this.target;
        // Guards against a second unbind, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.llSearchTop = null;
        target.searchTitleContainer = null;
        target.ivCart = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivSort = null;

        ivCartView.setOnClickListener(null);
        ivCartView = null;
        ivSortView.setOnClickListener(null);
        ivSortView = null;
    }
}
