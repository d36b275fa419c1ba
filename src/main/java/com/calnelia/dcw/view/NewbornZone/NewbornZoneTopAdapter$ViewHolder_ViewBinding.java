/*
 * Butter Knife binder for NewbornZoneTopAdapter.ViewHolder. The constructor looks up eighteen
 * views by id in the inflated header row and stores them in the holder's fields. unbind drops the
 * holder and nulls each of those fields. The holder's constructor triggers it through
 * ButterKnife.bind, so the fields are filled before any bind code reads them.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewbornZoneTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the binding as already cleared.
   */
  private NewbornZoneTopAdapter.ViewHolder target;

  @UiThread
  public NewbornZoneTopAdapter$ViewHolder_ViewBinding(NewbornZoneTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mNewbronImage = Utils.findRequiredViewAsType(source, R.id.newbron_image, "field 'mNewbronImage'", ImageView.class);
    target.mIvNewbronzoneImage = Utils.findRequiredViewAsType(source, R.id.iv_newbronzone_image, "field 'mIvNewbronzoneImage'", ImageView.class);
    target.mIvGiftImage = Utils.findRequiredViewAsType(source, R.id.iv_gift_image, "field 'mIvGiftImage'", ImageView.class);
    target.mTvRedpackageImage = Utils.findRequiredViewAsType(source, R.id.iv_redpackage_image, "field 'mTvRedpackageImage'", ImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvCanReceive = Utils.findRequiredViewAsType(source, R.id.tv_can_receive, "field 'mTvCanReceive'", TextView.class);
    target.mIvInviteCash = Utils.findRequiredViewAsType(source, R.id.iv_invite_cash, "field 'mIvInviteCash'", ImageView.class);
    target.mTvCheckRewardRecord = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_record, "field 'mTvCheckRewardRecord'", TextView.class);
    target.mIvActiveRule = Utils.findRequiredViewAsType(source, R.id.iv_active_rule, "field 'mIvActiveRule'", ImageView.class);
    target.mTvNewGift = Utils.findRequiredViewAsType(source, R.id.tv_new_gift, "field 'mTvNewGift'", TextView.class);
    target.mTvGroupPurchase = Utils.findRequiredViewAsType(source, R.id.tv_group_purchase, "field 'mTvGroupPurchase'", TextView.class);
    target.mTvLump = Utils.findRequiredViewAsType(source, R.id.tv_lump, "field 'mTvLump'", TextView.class);
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.mTvNlimitedPurchase = Utils.findRequiredViewAsType(source, R.id.tv_nlimited_purchase, "field 'mTvNlimitedPurchase'", TextView.class);
    target.mIvInvitation = Utils.findRequiredViewAsType(source, R.id.iv_Invitation, "field 'mIvInvitation'", ImageView.class);
    target.mTvOldUser = Utils.findRequiredViewAsType(source, R.id.tv_old_user, "field 'mTvOldUser'", TextView.class);
    target.mIvCashbonus = Utils.findRequiredViewAsType(source, R.id.iv_cashbonus, "field 'mIvCashbonus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // IllegalStateException instead of clearing twice.
    NewbornZoneTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the holder from holding the old views once it is
    // unbound.
    target.mNewbronImage = null;
    target.mIvNewbronzoneImage = null;
    target.mIvGiftImage = null;
    target.mTvRedpackageImage = null;
    target.mIvTop = null;
    target.mTvCanReceive = null;
    target.mIvInviteCash = null;
    target.mTvCheckRewardRecord = null;
    target.mIvActiveRule = null;
    target.mTvNewGift = null;
    target.mTvGroupPurchase = null;
    target.mTvLump = null;
    target.mTvBonus = null;
    target.mTvTicket = null;
    target.mTvNlimitedPurchase = null;
    target.mIvInvitation = null;
    target.mTvOldUser = null;
    target.mIvCashbonus = null;
  }
}
