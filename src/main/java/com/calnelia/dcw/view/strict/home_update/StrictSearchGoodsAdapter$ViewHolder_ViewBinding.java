/*
 * Looks up the goods row's image, title and price views in the inflated row and stores them in the
 * given view holder, then clears those references on unbind. The constructor must run before the
 * holder's fields are read. unbind may run only once; a second call throws IllegalStateException.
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

public class StrictSearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictSearchGoodsAdapter.ViewHolder target;

  @UiThread
  public StrictSearchGoodsAdapter$ViewHolder_ViewBinding(StrictSearchGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or the view is not of the given
    // class, and it names the quoted field in that error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSearchGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
