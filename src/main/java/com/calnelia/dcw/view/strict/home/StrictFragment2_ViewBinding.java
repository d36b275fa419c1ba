/*
 * Connects StrictFragment2's fields to the views of its inflated layout and sends clicks on the
 * cart button to onViewClicked; unbind undoes both. Each lookup throws if the id is missing or the
 * view has the wrong type, with the field name in the message.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrictFragment2_ViewBinding implements Unbinder{

    private StrictFragment2 target;

    /**
     * Kept so unbind can remove the click listener after the target's field is cleared.
     */
    private View selectToBuyCarView;

    @UiThread
    public StrictFragment2_ViewBinding(final StrictFragment2 target, View source) {
        this.target = target;

        View view;
        // topView needs no cast because its field is a plain View.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.select_to_buy_car, "field 'selectToBuyCar' and method 'onViewClicked'");
        target.selectToBuyCar = Utils.castView(view, R.id.select_to_buy_car, "field 'selectToBuyCar'", ImageView.class);
        selectToBuyCarView = view;
        // The debouncing listener ignores clicks that follow too quickly after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared on the first.
        StrictFragment2 target = this.target;
        if(null == target){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topView = null;
        target.scan = null;
        target.searchContent = null;
        target.searchContainer=null;
        target.selectToBuyCar = null;
        target.titleContainer=null;
        target.recyclerView = null;
        // After this, StrictFragment2 code that runs late, such as run(), must check smartRefresh
        // for null.
        target.smartRefresh = null;
        target.mRefreshView = null;

        // Detaching the listener stops it from calling onViewClicked on the fragment after unbind.
        selectToBuyCarView.setOnClickListener(null);
        selectToBuyCarView = null;
    }

}
