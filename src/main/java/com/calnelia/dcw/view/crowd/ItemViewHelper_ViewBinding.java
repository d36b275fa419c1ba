/*
 * Fills each view field of an ItemViewHelper by looking up its id in the row's root view, and
 * unbind sets them back to null. Every lookup is optional, which matches the @Nullable fields: a
 * layout without one of these ids leaves that field null. Code that reads these fields must
 * therefore tolerate null wherever the layout may lack the view. ButterKnife.bind in
 * ItemViewHelper's constructor creates this binding, and the BaseViewHolder parent class is not
 * involved.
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

public class ItemViewHelper_ViewBinding implements Unbinder {
  private ItemViewHelper target;

  @UiThread
  public ItemViewHelper_ViewBinding(ItemViewHelper target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but still throws if a view with
    // that id has a different type.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findOptionalViewAsType(source, R.id.location, "field 'location'", TextView.class);
    // The field name and the id differ here: the time field is filled from surplus_time.
    target.time = Utils.findOptionalViewAsType(source, R.id.surplus_time, "field 'time'", TextView.class);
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
    // mLlLandBottom is bound last instead of in declaration order; the order has no effect because
    // each lookup is independent.
    target.mLlLandBottom = Utils.findOptionalViewAsType(source, R.id.ll_land_bottom, "field 'mLlLandBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewHelper target = this.target;
    // unbind works only once, because the first call nulls target and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the holder's countDownTimer is not touched and keeps
    // running unless it is cancelled elsewhere.
    target.imageView = null;
    target.name = null;
    target.location = null;
    target.time = null;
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
    target.mLlLandBottom = null;
  }
}
