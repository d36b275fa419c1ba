/*
 * Binds the eleven view fields of a StrictDiscoverAdapter.ViewHolder to child views of an inflated
 * item layout, looking each one up by resource id, and later releases them. The constructor looks
 * up each id in the source view and casts it to the widget type the field expects. unbind clears
 * the stored holder before it nulls the fields, so calling it a second time throws instead of
 * clearing twice.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictDiscoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private StrictDiscoverAdapter.ViewHolder target;

  @UiThread
  public StrictDiscoverAdapter$ViewHolder_ViewBinding(StrictDiscoverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class. The quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.ivNewcomer1 = Utils.findRequiredViewAsType(source, R.id.iv_newcomer1, "field 'ivNewcomer1'", ImageView.class);
    target.ivNewcomer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'ivNewcomer'", ImageView.class);
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'mLayoutRight'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictDiscoverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.ivLeft = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.ivCart = null;
    target.ivPlay = null;
    target.rlGoods = null;
    target.ivNewcomer1 = null;
    target.ivNewcomer = null;
    target.mLayoutRight = null;
  }
}
