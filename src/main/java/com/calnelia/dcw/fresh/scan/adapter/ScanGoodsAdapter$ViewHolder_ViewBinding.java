/*
 * Wires the six views of a goods card into the fields of a ScanGoodsAdapter.ViewHolder and clears
 * them again: the constructor looks each view up by id under the source view, and unbind nulls the
 * same six fields and can run only once per binding.
 */
package com.calnelia.dcw.fresh.scan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ScanGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanGoodsAdapter.ViewHolder target;

  @UiThread
  public ScanGoodsAdapter$ViewHolder_ViewBinding(ScanGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivAdd = null;
  }
}
