/*
 * Looks up the dialog's goods pager and card container in the inflated view and assigns them to
 * the dialog's fields. unbind clears both fields and may run only once per binding.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SVRecommendGoodsDialogFragment_ViewBinding implements Unbinder {
  private SVRecommendGoodsDialogFragment target;

  @UiThread
  public SVRecommendGoodsDialogFragment_ViewBinding(SVRecommendGoodsDialogFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.goods_view_pager, "field 'viewPager'", ViewPager.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVRecommendGoodsDialogFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.cardContainer = null;
  }
}
