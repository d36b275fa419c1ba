/*
 * Fills the eight view fields of RecommendFarmItemAdapter2.ViewHolder from an inflated item view,
 * and unbind clears them again. ButterKnife.bind in the holder's constructor finds this class by
 * name and calls its (holder, View) constructor.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendFarmItemAdapter2$ViewHolder_ViewBinding implements Unbinder {

    private RecommendFarmItemAdapter2.ViewHolder target;

    @UiThread
    public RecommendFarmItemAdapter2$ViewHolder_ViewBinding(RecommendFarmItemAdapter2.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with that id or the view has another type.
        // The quoted field name only labels that error.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The stored target is copied to a local and nulled before the view fields are cleared. A
        // second unbind therefore fails fast with IllegalStateException instead of passing
        // silently.
        RecommendFarmItemAdapter2.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImg = null;
        target.tvCityName = null;
        target.tvName = null;
        target.tvRate = null;
        target.tvAmount = null;
        target.tvDeadline = null;
        target.progress = null;
        target.tvProgress = null;
    }
}
