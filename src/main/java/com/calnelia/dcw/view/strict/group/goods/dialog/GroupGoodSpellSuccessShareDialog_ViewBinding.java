/*
 * Wires the open-group success dialog's twelve views into its fields and routes taps on the share
 * text and the cancel icon to its onViewClicked; unbind() undoes all of it. Views are looked up by
 * id in the inflated layout. A missing view or one of the wrong type fails at bind time, and the
 * description string names the field.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodSpellSuccessShareDialog_ViewBinding implements Unbinder {
  private GroupGoodSpellSuccessShareDialog target;

  /**
   * Kept so unbind() can remove the click listener set on the share text.
   */
  private View shareView;

  private View cancelView;

  @UiThread
  public GroupGoodSpellSuccessShareDialog_ViewBinding(final GroupGoodSpellSuccessShareDialog target,
      View source) {
    this.target = target;

    View view;
    // The share text is both a field and a click source, so it is found once, then cast for the
    // field and used for the listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mTvInviteNum'", TextView.class);
    target.mTvInviteReward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'mTvInviteReward'", TextView.class);
    target.mTvInviteMoney = Utils.findRequiredViewAsType(source, R.id.tv_invite_money, "field 'mTvInviteMoney'", TextView.class);
    target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
    target.mTvGroupReward = Utils.findRequiredViewAsType(source, R.id.tv_group_reward, "field 'mTvGroupReward'", TextView.class);
    target.tvOpenObtain = Utils.findRequiredViewAsType(source, R.id.tv_open_obtain, "field 'tvOpenObtain'", TextView.class);
    target.tvBeGroupReward = Utils.findRequiredViewAsType(source, R.id.tv_begroup_reward, "field 'tvBeGroupReward'", TextView.class);
    target.mTvGroupMoney = Utils.findRequiredViewAsType(source, R.id.tv_group_money, "field 'mTvGroupMoney'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    // Kept so unbind() can remove the cancel icon's listener.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodSpellSuccessShareDialog target = this.target;
    // Because target was set to null by the first call, a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mLlContent = null;
    target.mTvInviteNum = null;
    target.mTvInviteReward = null;
    target.mTvInviteMoney = null;
    target.mTvGroupNum = null;
    target.mTvGroupReward = null;
    target.tvOpenObtain = null;
    target.tvBeGroupReward = null;
    target.mTvGroupMoney = null;
    target.mTvDate = null;
    target.mIvCancle = null;

    // Removing the listeners stops the views from holding this binding, and through it the dialog,
    // by way of the anonymous listeners.
    shareView.setOnClickListener(null);
    shareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
