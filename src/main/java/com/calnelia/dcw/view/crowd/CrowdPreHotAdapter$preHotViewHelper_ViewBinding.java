/*
 * Fills the pre-hot item holder's view fields from one item view and sets them all to null on
 * unbind. Eighteen views use optional lookups and stay null when the layout lacks their id. The
 * remaining six use required lookups, which throw on a missing id: the countdown digits, the price
 * text and the cloud-buy container.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdPreHotAdapter$preHotViewHelper_ViewBinding implements Unbinder {
    private CrowdPreHotAdapter.preHotViewHelper target;

    @UiThread
    public CrowdPreHotAdapter$preHotViewHelper_ViewBinding(CrowdPreHotAdapter.preHotViewHelper target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when no view has the id. Code using these fields in
        // the adapter must therefore be sure the layout has them.
        target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.location = Utils.findOptionalViewAsType(source, R.id.location, "field 'location'", TextView.class);
        // progressBar is bound here, but the adapter's binding code never sets it.
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.crowdReturn = Utils.findOptionalViewAsType(source, R.id.crowd_return, "field 'crowdReturn'", TextView.class);
        target.crowdTarget = Utils.findOptionalViewAsType(source, R.id.crowd_target, "field 'crowdTarget'", TextView.class);
        target.crowdTime = Utils.findOptionalViewAsType(source, R.id.crowd_time, "field 'crowdTime'", TextView.class);
        target.mTvLandArea = Utils.findOptionalViewAsType(source, R.id.tv_land_area, "field 'mTvLandArea'", TextView.class);
        target.mLlLand = Utils.findOptionalViewAsType(source, R.id.ll_land, "field 'mLlLand'", LinearLayout.class);
        target.mLlCrowdBottom = Utils.findOptionalViewAsType(source, R.id.ll_crowd_bottom, "field 'mLlCrowdBottom'", LinearLayout.class);
        target.mTvLandMu = Utils.findOptionalViewAsType(source, R.id.tv_land_mu, "field 'mTvLandMu'", TextView.class);
        target.mTvLandMoney = Utils.findOptionalViewAsType(source, R.id.tv_land_money, "field 'mTvLandMoney'", TextView.class);
        target.mTvLandMonth = Utils.findOptionalViewAsType(source, R.id.tv_land_month, "field 'mTvLandMonth'", TextView.class);
        target.mTvCopies = Utils.findOptionalViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
        target.mTvMonth = Utils.findOptionalViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mLlCloud = Utils.findOptionalViewAsType(source, R.id.ll_cloud, "field 'mLlCloud'", LinearLayout.class);
        target.mLlLandBottom = Utils.findOptionalViewAsType(source, R.id.ll_land_bottom, "field 'mLlLandBottom'", LinearLayout.class);
        // The time container is optional, yet the adapter uses its hashCode as the key when it
        // stores timers.
        target.mllTimeContainer = Utils.findOptionalViewAsType(source, R.id.ll_time_container, "field 'mllTimeContainer'", LinearLayout.class);
        // From here on the lookups are required, matching the fields without @Nullable in
        // preHotViewHelper. Inflating a layout without these ids fails when the holder is created,
        // not later.
        target.mTvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'mTvD'", TextView.class);
        target.mTvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'mTvH'", TextView.class);
        target.mTvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTvM'", TextView.class);
        target.mTvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'mTvS'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mllCloudBuy = Utils.findRequiredViewAsType(source, R.id.ll_cloud_buy, "field 'mllCloudBuy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrowdPreHotAdapter.preHotViewHelper target = this.target;
        // unbind() can run only once; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the holder's fields.
        this.target = null;

        // Every bound field is nulled, including the countdown digits. After this, a running
        // timer's onTick finds mTvD null and returns without writing.
        target.imageView = null;
        target.name = null;
        target.location = null;
        target.progressBar = null;
        target.crowdReturn = null;
        target.crowdTarget = null;
        target.crowdTime = null;
        target.mTvLandArea = null;
        target.mLlLand = null;
        target.mLlCrowdBottom = null;
        target.mTvLandMu = null;
        target.mTvLandMoney = null;
        target.mTvLandMonth = null;
        target.mTvCopies = null;
        target.mTvMonth = null;
        target.mLlCloud = null;
        target.mLlLandBottom = null;
        target.mllTimeContainer = null;
        // The holder's countDownTimer is not touched here; it keeps its value after unbind.
        target.mTvD = null;
        target.mTvH = null;
        target.mTvM = null;
        target.mTvS = null;
        target.mTvMoney = null;
        target.mllCloudBuy = null;
    }
}
