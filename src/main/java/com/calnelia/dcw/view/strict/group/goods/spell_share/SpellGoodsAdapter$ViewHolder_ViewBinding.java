/*
 * Binds the view fields of SpellGoodsAdapter.ViewHolder to the views in one inflated goods item,
 * and later releases them. The constructor looks up 21 views by resource id and stores each in the
 * matching holder field. unbind clears the same fields so the holder no longer keeps the views
 * alive. Construction must come first, and unbind may run only once after it, because a second
 * call throws.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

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

public class SpellGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a null value is how a repeated
   * unbind is detected.
   */
  private SpellGoodsAdapter.ViewHolder holder;

  @UiThread
  public SpellGoodsAdapter$ViewHolder_ViewBinding(SpellGoodsAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from the inflated
    // view or the view is not of the given class, and the quoted field name goes into the error
    // message. A layout edit that removes or retypes any of these ids therefore fails when the
    // holder is created, not later when the view is used.
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.ivGoods = Utils.findRequiredViewAsType(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    holder.tvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    holder.tvCurrentPrice = Utils.findRequiredViewAsType(view, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    holder.tvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    holder.llPrice = Utils.findRequiredViewAsType(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    holder.tvPanicBuy = Utils.findRequiredViewAsType(view, R.id.tv_panic_buy, "field 'tvPanicBuy'", TextView.class);
    holder.ivTag = Utils.findRequiredViewAsType(view, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    holder.ivShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    holder.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.tvDiscount = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    holder.tvGroupNum = Utils.findRequiredViewAsType(view, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    holder.tvToSpellNum = Utils.findRequiredViewAsType(view, R.id.tv_tospell_num, "field 'tvToSpellNum'", TextView.class);
    holder.tvSpellSave = Utils.findRequiredViewAsType(view, R.id.tv_spell_save, "field 'tvSpellSave'", TextView.class);
    holder.ivPlay = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    holder.framePlay = Utils.findRequiredViewAsType(view, R.id.frame_play, "field 'framePlay'", FrameLayout.class);
    holder.llcommission = Utils.findRequiredViewAsType(view, R.id.ll_commission, "field 'llcommission'", LinearLayout.class);
    holder.llSpellNum = Utils.findRequiredViewAsType(view, R.id.ll_spell_num, "field 'llSpellNum'", LinearLayout.class);
    holder.tvCommissionPrice = Utils.findRequiredViewAsType(view, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    holder.tvNewcomerReduce = Utils.findRequiredViewAsType(view, R.id.tv_newcomer_reduce, "field 'tvNewcomerReduce'", TextView.class);
    holder.tvNewcomerPreferential = Utils.findRequiredViewAsType(view, R.id.tv_newcomer_preferential, "field 'tvNewcomerPreferential'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is nulled before the views are cleared, so any
    // later call finds null and throws instead of clearing again.
    SpellGoodsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Every field set in the constructor is nulled here; a field added to the constructor must
    // also be added to this list.
    holder.tvDesc = null;
    holder.ivGoods = null;
    holder.tvGoodsName = null;
    holder.tvCurrentPrice = null;
    holder.tvOldPrice = null;
    holder.llPrice = null;
    holder.tvPanicBuy = null;
    holder.ivTag = null;
    holder.ivShare = null;
    holder.tvType = null;
    holder.tvDiscount = null;
    holder.tvGroupNum = null;
    holder.tvToSpellNum = null;
    holder.tvSpellSave = null;
    holder.ivPlay = null;
    holder.framePlay = null;
    holder.llcommission = null;
    holder.llSpellNum = null;
    holder.tvCommissionPrice = null;
    holder.tvNewcomerReduce = null;
    holder.tvNewcomerPreferential = null;
  }
}
