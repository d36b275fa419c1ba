/*
 * Fills the icon and name fields of RecommendFuncZoneAdapter.ViewHolder from an inflated item
 * view, and unbind clears them. ButterKnife.bind in the holder's constructor finds this class by
 * name.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendFuncZoneAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RecommendFuncZoneAdapter.ViewHolder target;

    @UiThread
    public RecommendFuncZoneAdapter$ViewHolder_ViewBinding(RecommendFuncZoneAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The stored target is nulled first, so a second unbind throws IllegalStateException.
        RecommendFuncZoneAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivItem = null;
        target.tvItemName = null;
    }
}
