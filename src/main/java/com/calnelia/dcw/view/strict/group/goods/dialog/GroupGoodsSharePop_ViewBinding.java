/*
 * Connects the popup's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up each view by id, checks its type and stores it in the matching field, and
 * for the five clickable ids installs a listener that forwards to onViewClicked. unbind reverses
 * this by clearing the fields and detaching the listeners, and may run only once.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsSharePop_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private GroupGoodsSharePop target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewShareCancle;

  private View viewWechatCircle;

  /**
   * tv_wechat has no field in the popup, so this is the only reference to it.
   */
  private View viewWechat;

  private View viewLink;

  private View viewPic;

  @UiThread
  public GroupGoodsSharePop_ViewBinding(final GroupGoodsSharePop target, View source) {
    this.target = target;

    // Reused for each clickable lookup, since the same view fills the field and receives the
    // listener.
    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mTvWechatCircle' and method 'onViewClicked'");
    target.mTvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mTvWechatCircle'", TextView.class);
    viewWechatCircle = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not share or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'tvSubNum'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvSubGroup = Utils.findRequiredViewAsType(source, R.id.tv_sub_group, "field 'tvSubGroup'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
    target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onViewClicked'");
    target.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_cancle, "field 'mShareCancle' and method 'onViewClicked'");
    target.mShareCancle = Utils.castView(view, R.id.share_cancle, "field 'mShareCancle'", TextView.class);
    viewShareCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvSpelling = Utils.findRequiredViewAsType(source, R.id.tv_spelling, "field 'mTvSpelling'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSpellMoney = Utils.findRequiredViewAsType(source, R.id.tv_spell_money, "field 'mTvSpellMoney'", TextView.class);
    target.mTvShareReward = Utils.findRequiredViewAsType(source, R.id.tv_share_reward, "field 'mTvShareReward'", TextView.class);
    target.mTvConserve = Utils.findRequiredViewAsType(source, R.id.tv_conserve, "field 'mTvConserve'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRewardDes = Utils.findRequiredViewAsType(source, R.id.tv_reward_des, "field 'mTvRewardDes'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // tv_wechat needs only a listener, so the lookup names just the method.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsSharePop target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the popup drop its view references after unbinding.
    target.mIvPic = null;
    target.mIvGoodsPic = null;
    target.mRlContainer = null;
    target.mTvWechatCircle = null;
    target.tvSubNum = null;
    target.tvSub = null;
    target.tvSubGroup = null;
    target.tvBusinessType = null;
    target.mTvLink = null;
    target.mTvPic = null;
    target.mShareLl = null;
    target.mShareCancle = null;
    target.mLl = null;
    target.mTvSpelling = null;
    target.mTvName = null;
    target.mTvSpellMoney = null;
    target.mTvShareReward = null;
    target.mTvConserve = null;
    target.mTvDate = null;
    target.mTvRewardDes = null;
    target.mIvQrcode = null;
    target.mIvAvatar = null;

    // Removing the listeners stops the views from holding the popup through their callbacks.
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewShareCancle.setOnClickListener(null);
    viewShareCancle = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
