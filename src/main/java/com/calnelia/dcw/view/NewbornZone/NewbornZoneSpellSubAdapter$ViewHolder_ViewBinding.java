/*
 * Fills the nine view fields of a NewbornZoneSpellSubAdapter item holder from the given item view
 * by id, and unbind sets them back to null. Binding stops with an exception at the first id the
 * layout lacks.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewbornZoneSpellSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewbornZoneSpellSubAdapter.ViewHolder target;

  @UiThread
  public NewbornZoneSpellSubAdapter$ViewHolder_ViewBinding(NewbornZoneSpellSubAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is checked against its class argument, so if card_view is not a LinearLayout,
    // binding fails here rather than at first use.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", LinearLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvNewcomer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'mIvNewcomer'", ImageView.class);
    target.mTvRewardPrice = Utils.findRequiredViewAsType(source, R.id.tv_reward_price, "field 'mTvRewardPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mTvToSpell = Utils.findRequiredViewAsType(source, R.id.tv_to_spell, "field 'mTvToSpell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbornZoneSpellSubAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is read into a local and cleared before the views are reset, so a second unbind fails
    // the null check above instead of running again.
    this.target = null;

    target.mCardView = null;
    target.mIvPic = null;
    target.mIvNewcomer = null;
    target.mTvRewardPrice = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvPrice = null;
    target.mTvOldPrice = null;
    target.mTvToSpell = null;
  }
}
