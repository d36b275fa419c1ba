/*
 * Fills each view field of an evaluation row holder from the row's inflated view and releases
 * those references on unbind. The constructor does every lookup at once, so the holder's fields
 * are usable as soon as it returns. Unbind must follow exactly one bind: it swaps the stored
 * holder out for null before clearing the fields, so a repeated call throws rather than acting
 * twice.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.FlowLayout;
import com.calnelia.dcw.widget.RatingBar;

public class CommodityDetailEvaluateNewAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the row holder only between bind and unbind; a null value here is the marker that
     * unbind already ran.
     */
    private CommodityDetailEvaluateNewAdapter.EvaluateViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states. The source is the row's root view, and
   * each id is searched inside it.
   */
  @UiThread
  public CommodityDetailEvaluateNewAdapter$EvaluateViewHolder_ViewBinding(CommodityDetailEvaluateNewAdapter.EvaluateViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required, so if the row layout lacks any of these ids, binding throws
    // immediately. The quoted field name is only used in that error message.
    target.mAvt = Utils.findRequiredViewAsType(source, R.id.avt, "field 'mAvt'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTvAppendContent = Utils.findRequiredViewAsType(source, R.id.tv_append_content, "field 'mTvAppendContent'", TextView.class);
    target.mAppendFl = Utils.findRequiredViewAsType(source, R.id.append_fl, "field 'mAppendFl'", FlowLayout.class);
    target.mLlAppend = Utils.findRequiredViewAsType(source, R.id.ll_append, "field 'mLlAppend'", LinearLayout.class);
    target.mTvAppend = Utils.findRequiredViewAsType(source, R.id.tv_append, "field 'mTvAppend'", TextView.class);
    target.mTvShopReply = Utils.findRequiredViewAsType(source, R.id.tv_shop_reply, "field 'mTvShopReply'", TextView.class);
    target.mLlShopReply = Utils.findRequiredViewAsType(source, R.id.ll_shop_reply, "field 'mLlShopReply'", LinearLayout.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvAppendTime = Utils.findRequiredViewAsType(source, R.id.tv_append_time, "field 'mTvAppendTime'", TextView.class);
  }

  /**
   * Subclasses overriding this must call through, as the annotation demands, or these fields keep
   * their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailEvaluateNewAdapter.EvaluateViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is cleared here, so views are not held after unbind; a
    // field added to the constructor needs a matching line here.
    target.mAvt = null;
    target.mTvUserName = null;
    target.mRatingBar = null;
    target.mTvCreateTime = null;
    target.mTvContent = null;
    target.mFlowLayout = null;
    target.mTvAppendContent = null;
    target.mAppendFl = null;
    target.mLlAppend = null;
    target.mTvAppend = null;
    target.mTvShopReply = null;
    target.mLlShopReply = null;
    target.mTvGoodsName = null;
    target.mTvAppendTime = null;
  }
}
