/*
 * Binds the eleven view fields of FreshOrderGoodsAdapter.ViewHolder to views found under one row's
 * root view, and nulls them on unbind. Every lookup is required, so construction fails if the row
 * layout lacks any of these ids or holds a view of a different type there. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.calnelia.dcw.fresh.cart.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private FreshOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public FreshOrderGoodsAdapter$ViewHolder_ViewBinding(FreshOrderGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.flReduce = Utils.findRequiredViewAsType(source, R.id.fl_reduce, "field 'flReduce'", FrameLayout.class);
    // etNum is requested as a TextView, so an EditText under et_num is also accepted because it
    // extends TextView.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.llEditCount = Utils.findRequiredViewAsType(source, R.id.ll_edit_count, "field 'llEditCount'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshOrderGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above is what rejects a repeated call.
    this.target = null;

    target.tvGoodsType = null;
    target.img = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvSalePrice = null;
    target.flReduce = null;
    target.etNum = null;
    target.tvIncrease = null;
    target.llEditCount = null;
    target.tvCount = null;
    target.llLayout = null;
  }
}
