/*
 * Assigns the seven view fields of StrictGroupAdapter.VrViewHolder by id from the inflated item
 * view. A missing id or a mismatched view type throws during construction, before the holder is
 * used. unbind() detaches the target first and then nulls each field, so a second call throws
 * IllegalStateException.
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

public class StrictGroupAdapter$VrViewHolder_ViewBinding implements Unbinder {
  private StrictGroupAdapter.VrViewHolder target;

  @UiThread
  public StrictGroupAdapter$VrViewHolder_ViewBinding(StrictGroupAdapter.VrViewHolder target,
      View source) {
    this.target = target;

    // Typed as a plain ImageView here, unlike the goods-card binding, so any ImageView in
    // item_strict_group passes.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    // tv_pld_price is the view that StrictGroupAdapter strikes through to show the spec price.
    target.tvPldPrice = Utils.findRequiredViewAsType(source, R.id.tv_pld_price, "field 'tvPldPrice'", TextView.class);
    target.ivNewComer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'ivNewComer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictGroupAdapter.VrViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvPeopleNum = null;
    target.tvSpec = null;
    target.tvCurrentPrice = null;
    target.tvPldPrice = null;
    target.ivNewComer = null;
  }
}
