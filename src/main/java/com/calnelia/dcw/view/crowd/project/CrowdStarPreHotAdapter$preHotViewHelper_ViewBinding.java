/*
 * Fills the fields of one list row's view holder from its inflated layout and clears them again.
 * The constructor looks up each view by resource id inside `source`, casts it to the field's type
 * and stores it on `target`. `unbind` nulls every one of those fields and can run only once per
 * binding. Optional lookups leave a field null when the id is absent from the layout, while
 * required lookups fail the bind, so the adapter can use required fields such as the countdown
 * text views without first checking the layout.
 */
package com.calnelia.dcw.view.crowd.project;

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

public class CrowdStarPreHotAdapter$preHotViewHelper_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until `unbind`; null afterwards is how a second `unbind` is
   * detected.
   */
  private CrowdStarPreHotAdapter.preHotViewHelper target;

  @UiThread
  public CrowdStarPreHotAdapter$preHotViewHelper_ViewBinding(CrowdStarPreHotAdapter.preHotViewHelper target, View source) {
    this.target = target;

    // Optional lookups: if the layout has no view with this id, the field stays null instead of
    // the bind failing.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findOptionalViewAsType(source, R.id.location, "field 'location'", TextView.class);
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
    target.mllTimeContainer = Utils.findOptionalViewAsType(source, R.id.ll_time_container, "field 'mllTimeContainer'", LinearLayout.class);
    // From here on the lookups are required: a missing id or a view of the wrong class fails the
    // whole bind rather than leaving a null field.
    target.mTvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'mTvD'", TextView.class);
    target.mTvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'mTvH'", TextView.class);
    target.mTvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTvM'", TextView.class);
    target.mTvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'mTvS'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvPreHot = Utils.findRequiredViewAsType(source, R.id.iv_prehot, "field 'mIvPreHot'", ImageView.class);
    // Untyped required lookup, so `mView` gets the plain `View` with no cast.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvPreHot = Utils.findRequiredViewAsType(source, R.id.tv_prehot, "field 'mTvPreHot'", TextView.class);
    target.mllCloudBuy = Utils.findRequiredViewAsType(source, R.id.ll_cloud_buy, "field 'mllCloudBuy'", LinearLayout.class);
    target.mTvBuyStart = Utils.findRequiredViewAsType(source, R.id.tv_buy_start, "field 'mTvBuyStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdStarPreHotAdapter.preHotViewHelper target = this.target;
    // A second call throws, which makes a double unbind visible instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder first, so even if clearing fails part way this binding cannot
    // be reused.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so a holder that
    // outlives its layout does not keep those views reachable.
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
    target.mTvD = null;
    target.mTvH = null;
    target.mTvM = null;
    target.mTvS = null;
    target.mTvMoney = null;
    target.mIvPreHot = null;
    target.mView = null;
    target.mTvPreHot = null;
    target.mllCloudBuy = null;
    target.mTvBuyStart = null;
  }
}
