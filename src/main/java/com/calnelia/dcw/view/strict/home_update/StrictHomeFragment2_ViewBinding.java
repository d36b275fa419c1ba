/*
 * Connects StrictHomeFragment2's view fields and click handlers to a root view, and disconnects
 * them later. The constructor looks up each required id in source and casts it to the field's
 * type. A click on iv_cart calls onViewClicked(View) and then onViewClicked(); a click on iv_sort
 * calls only onViewClicked(View). unbind nulls every field and removes both listeners, and it may
 * run only once.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class StrictHomeFragment2_ViewBinding implements Unbinder {
    private StrictHomeFragment2 target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View ivCartView;
    private View ivSortView;

    @UiThread
    public StrictHomeFragment2_ViewBinding(final StrictHomeFragment2 target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.llSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'llSearchTop'", LinearLayout.class);
        target.searchTitleContainer = Utils.findRequiredViewAsType(source, R.id.search_title_container, "field 'searchTitleContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart', method 'onViewClicked', and method 'onViewClicked'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        ivCartView = view;
        // Both handler overloads run on each cart click, the one with a View argument first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                target.onViewClicked();
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
        target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrictHomeFragment2 target = this.target;
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.llSearchTop = null;
        target.searchTitleContainer = null;
        target.ivCart = null;
        target.magicIndicator = null;
        target.ivSort = null;
        target.viewPager = null;
        target.tvSort = null;
        target.tabContainer = null;
        target.mRecyclerView = null;
        target.llContainer = null;

        // Removing the listeners drops their reference to the fragment.
        ivCartView.setOnClickListener(null);
        ivCartView = null;
        ivSortView.setOnClickListener(null);
        ivSortView = null;
    }
}
