/*
 * Binds the two views of a RecommendRecipeAdapter2.ViewHolder from its inflated item view and
 * clears them on unbind. The pager lookup is optional, so a layout without recommend_view_pager
 * leaves viewPager null. The card container lookup is required and fails during binding if the id
 * is absent.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendRecipeAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RecommendRecipeAdapter2.ViewHolder target;

  @UiThread
  public RecommendRecipeAdapter2$ViewHolder_ViewBinding(RecommendRecipeAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.recommend_view_pager, "field 'viewPager'", ViewPager.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRecipeAdapter2.ViewHolder target = this.target;
    // unbind nulls target before clearing the fields, so a second unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlContainer = null;
  }
}
