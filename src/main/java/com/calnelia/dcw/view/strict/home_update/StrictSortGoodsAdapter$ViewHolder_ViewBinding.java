/*
 * Binds the three views of a category header row to a StrictSortGoodsAdapter.ViewHolder, and
 * unbind releases them later. The constructor looks up each view by id and by expected type.
 * unbind nulls the fields so the holder stops referring to the layout's views.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSortGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictSortGoodsAdapter.ViewHolder target;

  @UiThread
  public StrictSortGoodsAdapter$ViewHolder_ViewBinding(StrictSortGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // another type, so item_strict_sort must keep all three ids.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvSortDesc = Utils.findRequiredViewAsType(source, R.id.tv_sort_desc, "field 'tvSortDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSortGoodsAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a second call fails here because the first one set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvSort = null;
    target.tvSortDesc = null;
  }
}
