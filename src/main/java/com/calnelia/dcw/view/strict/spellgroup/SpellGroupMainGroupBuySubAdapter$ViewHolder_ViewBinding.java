/*
 * Fills every view field of a SpellGroupMainGroupBuySubAdapter.ViewHolder by finding its id in the
 * item view, and clears those fields again on unbind. The constructor runs when the holder calls
 * ButterKnife.bind(this, view), so all nineteen fields are set before the adapter's bindItem reads
 * them. unbind nulls the same nineteen fields and drops the target, so it works only once per
 * binding.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupMainGroupBuySubAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private SpellGroupMainGroupBuySubAdapter.ViewHolder target;

  @UiThread
  public SpellGroupMainGroupBuySubAdapter$ViewHolder_ViewBinding(SpellGroupMainGroupBuySubAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view has a
    // different class; the quoted text names the field in that error, so a layout missing any of
    // these ids breaks holder creation.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvRewardPrice = Utils.findRequiredViewAsType(source, R.id.tv_reward_price, "field 'mTvRewardPrice'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mTvHaveGroup = Utils.findRequiredViewAsType(source, R.id.tv_have_group, "field 'mTvHaveGroup'", TextView.class);
    target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'mTvYuan'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mTvThriftMoney = Utils.findRequiredViewAsType(source, R.id.tv_thrift_money, "field 'mTvThriftMoney'", TextView.class);
    target.mTvSpell = Utils.findRequiredViewAsType(source, R.id.tv_spell, "field 'mTvSpell'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mTvCommissionPrice = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'mTvCommissionPrice'", TextView.class);
    target.mTvNewComerPrice = Utils.findRequiredViewAsType(source, R.id.tv_newcomer_price, "field 'mTvNewComerPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mRlCommission = Utils.findRequiredViewAsType(source, R.id.rl_commission, "field 'mRlCommission'", RelativeLayout.class);
    target.mLlSpellSave = Utils.findRequiredViewAsType(source, R.id.ll_spell_save, "field 'mLlSpellSave'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupMainGroupBuySubAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of quietly doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer points at the holder,
    // whatever happens below.
    this.target = null;

    // Nulling each field means the holder keeps no reference to views from the layout it was bound
    // to.
    target.mIvPic = null;
    target.mTvRewardPrice = null;
    target.mIvTag = null;
    target.mTvType = null;
    target.mTvDiscount = null;
    target.mTvTitle = null;
    target.mTvPeopleNum = null;
    target.mTvHaveGroup = null;
    target.mTvYuan = null;
    target.mTvPrice = null;
    target.mLlPrice = null;
    target.mTvThriftMoney = null;
    target.mTvSpell = null;
    target.mCardView = null;
    target.mTvCommissionPrice = null;
    target.mTvNewComerPrice = null;
    target.mTvOldPrice = null;
    target.mRlCommission = null;
    target.mLlSpellSave = null;
  }
}
