/*
 * Fills a CrowdSearchGoodsAdapter.ViewHolder's image, title and price fields from the item view
 * and clears them on unbind. Every lookup is required, so an item layout lacking iv_goods,
 * tv_title or tv_price, or holding the wrong view type there, fails when the holder is created.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdSearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CrowdSearchGoodsAdapter.ViewHolder target;

  @UiThread
  public CrowdSearchGoodsAdapter$ViewHolder_ViewBinding(CrowdSearchGoodsAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    target.ivGoods =
        Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CrowdSearchGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.ivGoods = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
