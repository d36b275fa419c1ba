/*
 * Looks up each view of the item holder by id under the source view and stores it in the matching
 * holder field, then clears those fields on unbind. Every lookup is required, so a layout that
 * lacks an id, or has a view of a different class under that id, fails during construction with a
 * message naming the field. The binding keeps a reference to the holder until unbind, and unbind
 * may run only once.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;

public class CloudBuyItemAdapter$CloudBuyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. Set to null by unbind, which is how a second unbind is
   * detected.
   */
  private com.calnelia.dcw.view.crowd.CloudBuyItemAdapter.CloudBuyItemViewHolder target;

  /**
   * Must run on the UI thread. Once it returns, every listed field of target points to a child of
   * source.
   */
  @UiThread
  public CloudBuyItemAdapter$CloudBuyItemViewHolder_ViewBinding(com.calnelia.dcw.view.crowd.CloudBuyItemAdapter.CloudBuyItemViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CustomRoundAngleImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // These two are looked up as plain View, so only their presence is checked and no cast is
    // applied.
    target.mViewHorizontal = Utils.findRequiredView(source, R.id.view_horizontal, "field 'mViewHorizontal'");
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mLinearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'mLinearLayout3'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override this must call through to it. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.calnelia.dcw.view.crowd.CloudBuyItemAdapter.CloudBuyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null means the holder no longer holds references to the item views.
    target.mImage = null;
    target.mTvLocation = null;
    target.mIvCircle = null;
    target.mTvStatus = null;
    target.mTvFinish = null;
    target.mProgress = null;
    target.mTvProgress = null;
    target.mTvTitle = null;
    target.mTvCopies = null;
    target.mTvMonth = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mViewHorizontal = null;
    target.mView = null;
    target.mIvProgress = null;
    target.mLinearLayout3 = null;
  }
}
