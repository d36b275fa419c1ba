/*
 * Connects the success dialog's bound fields to the views of its layout and sends taps on the
 * invite and close images to the dialog's onViewClicked. The constructor looks up and type-checks
 * nine views under source. unbind nulls all of them, removes the two click listeners and clears
 * the target, after which a second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.me.sign;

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

public class MeSignInSuccessDialog_ViewBinding implements Unbinder {
  private MeSignInSuccessDialog target;

  /**
   * Only the two clickable views are kept, so that unbind can detach their listeners.
   */
  private View ivInviteRewardView;

  private View ivCancleView;

  @UiThread
  public MeSignInSuccessDialog_ViewBinding(final MeSignInSuccessDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException whose message includes the
    // quoted field description.
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'mTvRewardMoney'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_reward, "field 'mIvInviteReward' and method 'onViewClicked'");
    target.mIvInviteReward = Utils.castView(view, R.id.iv_invite_reward, "field 'mIvInviteReward'", ImageView.class);
    ivInviteRewardView = view;
    // Both clickable images forward the tapped view to the same onViewClicked, which tells them
    // apart by id; the debouncing drops a repeat tap in the same main-loop pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlEnvelop = Utils.findRequiredViewAsType(source, R.id.ll_envelop, "field 'mLlEnvelop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSignInSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStar1 = null;
    target.mIvStar2 = null;
    target.mIvStar3 = null;
    target.mTvTitle = null;
    target.mTvRewardMoney = null;
    target.mTvMoney = null;
    target.mIvInviteReward = null;
    target.mIvCancle = null;
    target.mLlEnvelop = null;

    // Removing the listeners breaks the link from these views back to the dialog through the
    // anonymous listeners.
    ivInviteRewardView.setOnClickListener(null);
    ivInviteRewardView = null;
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
  }
}
