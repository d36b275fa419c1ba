/*
 * Butter Knife binding for StrictSpikeAdapter.VrViewHolder. The constructor looks up nine child
 * views of the item layout by id and stores them in the holder's package-visible fields. Butter
 * Knife's Utils.findRequiredViewAsType throws if an id is absent or holds a different view type,
 * and the error names the field. unbind sets the same nine fields back to null, and it may run
 * only once per binding object.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSpikeAdapter$VrViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; it is null once unbind has run, and the check in unbind relies
   * on that.
   */
  private StrictSpikeAdapter.VrViewHolder target;

  @UiThread
  public StrictSpikeAdapter$VrViewHolder_ViewBinding(StrictSpikeAdapter.VrViewHolder target,
      View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvPldPrice = Utils.findRequiredViewAsType(source, R.id.tv_pld_price, "field 'tvPldPrice'", TextView.class);
    target.llPrevious = Utils.findRequiredViewAsType(source, R.id.ll_previous, "field 'llPrevious'", RelativeLayout.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSpikeAdapter.VrViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even this call marks the binding
    // as spent.
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvSpec = null;
    target.tvCurrentPrice = null;
    target.tvPldPrice = null;
    target.llPrevious = null;
    target.ivFlag = null;
    target.tvFirst = null;
    target.tvSec = null;
  }
}
