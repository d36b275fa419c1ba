/*
 * Fills the fields of a CommodityDetailEvaluateAdapter.EvaluateViewHolder from one item view by
 * resource id. Every lookup is optional, so an id that is absent from the layout leaves its field
 * null rather than failing; only a view of the wrong type throws. No listeners are attached, so
 * unbind only nulls the fields, and it may run only once.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.FlowLayout;

public class CommodityDetailEvaluateAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private CommodityDetailEvaluateAdapter.EvaluateViewHolder holder;

  @UiThread
  public CommodityDetailEvaluateAdapter$EvaluateViewHolder_ViewBinding(
      CommodityDetailEvaluateAdapter.EvaluateViewHolder holder, View source) {
    this.holder = holder;

    // findOptionalViewAsType returns null for an absent id, so code reading these fields must
    // allow for null if the layout drops an id.
    holder.ivImg = Utils.findOptionalViewAsType(source, R.id.avt, "field 'ivImg'", ImageView.class);
    holder.tvUserName = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    holder.ratingBar = Utils.findOptionalViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    holder.tvCreateTime = Utils.findOptionalViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    holder.flowLayout = Utils.findOptionalViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    holder.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvAppendCreateTime = Utils.findOptionalViewAsType(source, R.id.tv_append, "field 'tvAppendCreateTime'", TextView.class);
    holder.tvAppendContent = Utils.findOptionalViewAsType(source, R.id.tv_append_content, "field 'tvAppendContent'", TextView.class);
    holder.tvShopReply = Utils.findOptionalViewAsType(source, R.id.tv_shop_reply, "field 'tvShopReply'", TextView.class);
    holder.appendFl = Utils.findOptionalViewAsType(source, R.id.append_fl, "field 'appendFl'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailEvaluateAdapter.EvaluateViewHolder holder = this.holder;
    // A second unbind throws here and changes nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clears the ten holder fields so the holder no longer refers to the item's views.
    holder.ivImg = null;
    holder.tvUserName = null;
    holder.ratingBar = null;
    holder.tvCreateTime = null;
    holder.flowLayout = null;
    holder.tvContent = null;
    holder.tvAppendCreateTime = null;
    holder.tvAppendContent = null;
    holder.tvShopReply = null;
    holder.appendFl = null;
  }
}
