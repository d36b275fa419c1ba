/*
 * Butter Knife binding for StrictThirdActiveBannerAdapter.ViewHolder. The constructor resolves
 * sixteen required child views of the item layout into the holder's fields, and unbind sets all
 * sixteen back to null. The views form two groups: the style-1 images, their cards and bottom row,
 * and the style-2 images, their cards and right column. It also binds the two containers mLl1 and
 * mLl2, and the adapter shows one of them at a time. Because every lookup is required, the layout
 * must contain both groups even though only one is ever visible.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictThirdActiveBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; it is null after unbind.
   */
  private StrictThirdActiveBannerAdapter.ViewHolder target;

  @UiThread
  public StrictThirdActiveBannerAdapter$ViewHolder_ViewBinding(
      StrictThirdActiveBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not of the stated class. CardView fields must
    // therefore be CardView instances in the layout.
    target.mIvStyle1Big = Utils.findRequiredViewAsType(source, R.id.iv_style1_big, "field 'mIvStyle1Big'", ImageView.class);
    target.mCardviewStyle1Top = Utils.findRequiredViewAsType(source, R.id.cardview_style1_top, "field 'mCardviewStyle1Top'", CardView.class);
    target.mIvStyle1Left = Utils.findRequiredViewAsType(source, R.id.iv_style1_left, "field 'mIvStyle1Left'", ImageView.class);
    target.mCardviewStyle1Left = Utils.findRequiredViewAsType(source, R.id.cardview_style1_left, "field 'mCardviewStyle1Left'", CardView.class);
    target.mIvStyle1Right = Utils.findRequiredViewAsType(source, R.id.iv_style1_right, "field 'mIvStyle1Right'", ImageView.class);
    target.mCardviewStyle1Right = Utils.findRequiredViewAsType(source, R.id.cardview_style1_right, "field 'mCardviewStyle1Right'", CardView.class);
    target.mLlStyle1Bottom = Utils.findRequiredViewAsType(source, R.id.ll_style1_bottom, "field 'mLlStyle1Bottom'", LinearLayout.class);
    // The style-2 group starts here: a big image, top and bottom images, each with its card, and
    // the right-hand column.
    target.mIvStyle2Big = Utils.findRequiredViewAsType(source, R.id.iv_style2_big, "field 'mIvStyle2Big'", ImageView.class);
    target.mCardviewStyle2Left = Utils.findRequiredViewAsType(source, R.id.cardview_style2_left, "field 'mCardviewStyle2Left'", CardView.class);
    target.mIvStyle2Top = Utils.findRequiredViewAsType(source, R.id.iv_style2_top, "field 'mIvStyle2Top'", ImageView.class);
    target.mCardviewStyle2Top = Utils.findRequiredViewAsType(source, R.id.cardview_style2_top, "field 'mCardviewStyle2Top'", CardView.class);
    target.mIvStyle2Bottom = Utils.findRequiredViewAsType(source, R.id.iv_style2_bottom, "field 'mIvStyle2Bottom'", ImageView.class);
    target.mCardviewStyle2Bottom = Utils.findRequiredViewAsType(source, R.id.cardview_style2_bottom, "field 'mCardviewStyle2Bottom'", CardView.class);
    target.mLlStyle2Right = Utils.findRequiredViewAsType(source, R.id.ll_style2_right, "field 'mLlStyle2Right'", LinearLayout.class);
    // mLl1 maps to id linearLayout1 and mLl2 to linearLayout2. The adapter toggles their
    // visibility to choose the style.
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'mLl2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictThirdActiveBannerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the sixteen fields the constructor set, in the same order.
    target.mIvStyle1Big = null;
    target.mCardviewStyle1Top = null;
    target.mIvStyle1Left = null;
    target.mCardviewStyle1Left = null;
    target.mIvStyle1Right = null;
    target.mCardviewStyle1Right = null;
    target.mLlStyle1Bottom = null;
    target.mIvStyle2Big = null;
    target.mCardviewStyle2Left = null;
    target.mIvStyle2Top = null;
    target.mCardviewStyle2Top = null;
    target.mIvStyle2Bottom = null;
    target.mCardviewStyle2Bottom = null;
    target.mLlStyle2Right = null;
    target.mLl1 = null;
    target.mLl2 = null;
  }
}
