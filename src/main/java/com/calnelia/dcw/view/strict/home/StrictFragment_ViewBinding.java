/*
 * Connects StrictFragment's fields to the views of its layout and sends clicks on both the cart
 * button and the search icon to the same onViewClicked, which must tell them apart by view id. The
 * constructor does all lookups at once and throws if any id is missing or has the wrong type;
 * unbind clears every field and both listeners, and may run only once.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrictFragment_ViewBinding implements Unbinder {
    private StrictFragment target;

    private View selectToBuyCarView;
    /**
     * Held, like selectToBuyCarView, only so unbind can detach its listener.
     */
    private View iconSearchView;

    @UiThread
    public StrictFragment_ViewBinding(final StrictFragment target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // barContainer and searchContainer are cast to FrameLayout here, so the layout must use
        // that type for both ids.
        target.barContainer = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'barContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.select_to_buy_car, "field 'selectToBuyCar' and method 'onViewClicked'");
        target.selectToBuyCar = Utils.castView(view, R.id.select_to_buy_car, "field 'selectToBuyCar'", ImageView.class);
        selectToBuyCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second click target; the view variable is reused, and the listener passes the
        // clicked view so its id reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.icon_search, "field 'iconSearch' and method 'onViewClicked'");
        target.iconSearch = Utils.castView(view, R.id.icon_search, "field 'iconSearch'", ImageView.class);
        iconSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source,R.id.search_container,"field 'searchContainer'", FrameLayout.class);
        target.titleContainer = Utils.findRequiredViewAsType(source,R.id.title_container,"field 'titleContainer'",RelativeLayout.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source,R.id.tv_main_title,"field 'mMainTitle'",TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source,R.id.refresh_view,"field 'mRefreshView'",ImageView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrictFragment target = this.target;
        // Throws on a second call, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topView = null;

        target.barContainer=null;
        target.selectToBuyCar = null;
        target.iconSearch = null;
        target.search = null;
        target.searchContainer = null;
        target.titleContainer=null;
        target.mMainTitle = null;
        target.mRefreshView = null;
        target.recyclerView = null;
        target.smartRefresh = null;

        // Both listeners are removed so neither can reach the fragment after unbinding.
        selectToBuyCarView.setOnClickListener(null);
        selectToBuyCarView = null;
        iconSearchView.setOnClickListener(null);
        iconSearchView = null;
    }
}
