/*
 * Fills the list row holder's ten view fields by id from the row view and nulls them again on
 * unbind. Each lookup must succeed: a view that is absent or of another type makes construction
 * throw, and the message names the field.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;

public class CloudBuyAdapter$CloudBuyViewHolder_ViewBinding implements Unbinder {
  private CloudBuyAdapter.CloudBuyViewHolder target;

  @UiThread
  public CloudBuyAdapter$CloudBuyViewHolder_ViewBinding(CloudBuyAdapter.CloudBuyViewHolder target,
      View source) {
    this.target = target;

    // The round-corner image is looked up as the project's own widget type, so the layout must use
    // that class at this id, not a plain ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CustomRoundAngleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvToCloudBuy = Utils.findRequiredViewAsType(source, R.id.tv_to_cloud_buy, "field 'mTvToCloudBuy'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudBuyAdapter.CloudBuyViewHolder target = this.target;
    // Unbinding works only once. The target is cleared before the fields, so a second call fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTvTitle = null;
    target.mTvLocation = null;
    target.mTvCopies = null;
    target.mTvMonth = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvToCloudBuy = null;
    target.mTvBuyNum = null;
    target.mProgress = null;
  }
}
