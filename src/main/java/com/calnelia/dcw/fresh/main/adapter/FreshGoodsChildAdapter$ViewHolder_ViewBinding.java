/*
 * Binds the seven views of FreshGoodsChildAdapter.ViewHolder to their ids in the goods row, and
 * clears them all on unbind.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshGoodsChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshGoodsChildAdapter.ViewHolder target;

  @UiThread
  public FreshGoodsChildAdapter$ViewHolder_ViewBinding(FreshGoodsChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups: a view missing from the layout leaves its field null instead of failing,
    // which matches the @Nullable fields. A view of the wrong type still throws.
    target.ivGoods = Utils.findOptionalViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findOptionalViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivAdd = Utils.findOptionalViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvSpecialFlag = Utils.findOptionalViewAsType(source, R.id.tv_special_flag, "field 'tvSpecialFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshGoodsChildAdapter.ViewHolder target = this.target;
    // Only the first unbind works; after it target is null, and any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivGoods = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivAdd = null;
    target.tvSpecialFlag = null;
  }
}
