/*
 * Fills the banner view holder's fields from its item view and clears them in unbind. The pager
 * lookup is optional, so viewPager is null when the layout lacks that id; this is why the
 * adapter's bind returns early in that case. The other four views are required and fail at bind
 * time if absent.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SuperValueGroupRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuperValueGroupRecommendAdapter.ViewHolder target;

  @UiThread
  public SuperValueGroupRecommendAdapter$ViewHolder_ViewBinding(SuperValueGroupRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: returns null instead of throwing when the id is missing.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.recommend_view_pager, "field 'viewPager'", ViewPager.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'rlContainer'", LinearLayout.class);
    target.tvCurrentItem = Utils.findRequiredViewAsType(source, R.id.tv_current_item, "field 'tvCurrentItem'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvSlogen = Utils.findRequiredViewAsType(source, R.id.tv_slogen, "field 'tvSlogen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperValueGroupRecommendAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlContainer = null;
    target.tvCurrentItem = null;
    target.tvTotal = null;
    target.tvSlogen = null;
  }
}
