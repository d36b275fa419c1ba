/*
 * Binds and releases the child views of a SharePosterView. The constructor looks up each id in a
 * source view and stores it in the matching field of the target, and unbind clears them all.
 * SharePosterView's initLayout reaches it through ButterKnife.bind with the inflated layout as
 * source; after unbind, the poster's null checks see null fields.
 */
package com.calnelia.dcw.widget.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.AutoFitTextView;

public class SharePosterView_ViewBinding implements Unbinder {
  private SharePosterView target;

  @UiThread
  public SharePosterView_ViewBinding(SharePosterView target) {
    // Uses the target itself as the source, for the case where the layout is inflated directly
    // into the view.
    this(target, target);
  }

  /**
   * Must run on the UI thread; it only reads views from the source and assigns them to fields.
   */
  @UiThread
  public SharePosterView_ViewBinding(SharePosterView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or if the view is not of the given
    // type; the quoted field name appears in that error message.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mLayoutIvGoods = Utils.findRequiredViewAsType(source, R.id.layout_iv_goods, "field 'mLayoutIvGoods'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'mLayoutCode'", LinearLayout.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", AutoFitTextView.class);
    target.mTvKill = Utils.findRequiredViewAsType(source, R.id.tv_kill, "field 'mTvKill'", TextView.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'mTvSpace'", TextView.class);
    target.mTvGroupNumb = Utils.findRequiredViewAsType(source, R.id.tv_group_numb, "field 'mTvGroupNumb'", AutoFitTextView.class);
    target.mTvGroupLeft = Utils.findRequiredViewAsType(source, R.id.tv_group_left, "field 'mTvGroupLeft'", AutoFitTextView.class);
    target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mLayoutGroup'", LinearLayout.class);
    target.mLayoutImageContent = Utils.findRequiredViewAsType(source, R.id.layout_image_content, "field 'mLayoutImageContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterView target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so SharePosterView's guards skip updates and
    // getBitmap returns null.
    target.mIvUserIcon = null;
    target.mTvShopName = null;
    target.mIvGoods = null;
    target.mLayoutIvGoods = null;
    target.mTvTime = null;
    target.mTvGoodsName = null;
    target.mIvCode = null;
    target.mLayoutCode = null;
    target.mIvPrice = null;
    target.mTvKill = null;
    target.mTvSpace = null;
    target.mTvGroupNumb = null;
    target.mTvGroupLeft = null;
    target.mLayoutGroup = null;
    target.mLayoutImageContent = null;
  }
}
