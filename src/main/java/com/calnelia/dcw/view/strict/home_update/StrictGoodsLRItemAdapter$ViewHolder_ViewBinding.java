/*
 * Fills the six view fields of StrictGoodsLRItemAdapter.ViewHolder (name, spec, price, cart,
 * newcomer badge and goods image) by looking up each id in the item view. A missing id or a wrong
 * view type stops binding with an exception. unbind() clears the target before nulling the fields,
 * so calling it twice throws IllegalStateException, and the holder's views are unusable
 * afterwards.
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
import com.calnelia.dcw.widget.CustomRoundAngleImageView;

public class StrictGoodsLRItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictGoodsLRItemAdapter.ViewHolder target;

  @UiThread
  public StrictGoodsLRItemAdapter$ViewHolder_ViewBinding(
      StrictGoodsLRItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.ivNewcomer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'ivNewcomer'", ImageView.class);
    // The layout's iv_goods must be a CustomRoundAngleImageView, not just any ImageView, for this
    // lookup to pass.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", CustomRoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictGoodsLRItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.ivCart = null;
    target.ivNewcomer = null;
    target.ivGoods = null;
  }
}
