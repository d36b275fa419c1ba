/*
 * Connects each annotated field of LiveHotViewHolder to its view, found by id under the row's root
 * view, and clears them again on unbind. The constructor assigns all eighteen fields in one pass.
 * Unbind works only once: it drops its target and throws if called again. The quoted field names
 * are used only in the messages raised when a view is missing or has the wrong type.
 */
package com.calnelia.dcw.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.RoundImageView;

public class LiveHotViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the only marker that the bindings were cleared.
   */
  private LiveHotViewHolder target;

  @UiThread
  public LiveHotViewHolder_ViewBinding(LiveHotViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the row
    // layout must hold all these ids with matching types.
    target.mAuthorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'mAuthorIcon'", RoundImageView.class);
    target.mLookeNumb = Utils.findRequiredViewAsType(source, R.id.looke_numb, "field 'mLookeNumb'", TextView.class);
    target.mLayoutCardview = Utils.findRequiredViewAsType(source, R.id.layout_cardview, "field 'mLayoutCardview'", FrameLayout.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mShopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'mShopIcon'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mGoodsOneIm = Utils.findRequiredViewAsType(source, R.id.goods_one_im, "field 'mGoodsOneIm'", RoundImageView.class);
    target.mGoodsOnePrice = Utils.findRequiredViewAsType(source, R.id.goods_one_price, "field 'mGoodsOnePrice'", TextView.class);
    target.mGoodsOneFm = Utils.findRequiredViewAsType(source, R.id.goods_one_fm, "field 'mGoodsOneFm'", FrameLayout.class);
    target.mGoodsTwoIm = Utils.findRequiredViewAsType(source, R.id.goods_two_im, "field 'mGoodsTwoIm'", RoundImageView.class);
    target.mGoodsTwoPrice = Utils.findRequiredViewAsType(source, R.id.goods_two_price, "field 'mGoodsTwoPrice'", TextView.class);
    target.mGoodsTwoFm = Utils.findRequiredViewAsType(source, R.id.goods_two_fm, "field 'mGoodsTwoFm'", FrameLayout.class);
    target.mGoodsThreeIm = Utils.findRequiredViewAsType(source, R.id.goods_three_im, "field 'mGoodsThreeIm'", RoundImageView.class);
    target.mGoodsThreePrice = Utils.findRequiredViewAsType(source, R.id.goods_three_price, "field 'mGoodsThreePrice'", TextView.class);
    target.mGoodsThreeNumb = Utils.findRequiredViewAsType(source, R.id.goods_three_numb, "field 'mGoodsThreeNumb'", TextView.class);
    target.mGoodsThreeFm = Utils.findRequiredViewAsType(source, R.id.goods_three_fm, "field 'mGoodsThreeFm'", FrameLayout.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    target.mConstraintContainer = Utils.findRequiredViewAsType(source, R.id.constraint_container, "field 'mConstraintContainer'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override this must call through, as the CallSuper annotation requires, or
   * their own fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveHotViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so even a failure below leaves this
    // binding marked as cleared.
    this.target = null;

    // After this, every view field of the holder reads null and the holder keeps no reference to
    // the row's views.
    target.mAuthorIcon = null;
    target.mLookeNumb = null;
    target.mLayoutCardview = null;
    target.mGoodsName = null;
    target.mShopIcon = null;
    target.mShopName = null;
    target.mGoodsOneIm = null;
    target.mGoodsOnePrice = null;
    target.mGoodsOneFm = null;
    target.mGoodsTwoIm = null;
    target.mGoodsTwoPrice = null;
    target.mGoodsTwoFm = null;
    target.mGoodsThreeIm = null;
    target.mGoodsThreePrice = null;
    target.mGoodsThreeNumb = null;
    target.mGoodsThreeFm = null;
    target.mGoodsLayout = null;
    target.mConstraintContainer = null;
  }
}
