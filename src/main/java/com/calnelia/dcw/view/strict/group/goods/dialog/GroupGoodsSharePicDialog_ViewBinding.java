/*
 * Connects the dialog's fields to the views in its inflated layout and sends taps on five of them
 * to onViewClicked. The constructor looks up every id with required lookups, which fail when a
 * view is missing or has the wrong type. The clickable views are also kept in private fields so
 * that unbind can detach their listeners after the dialog's fields are cleared. unbind works only
 * once; a second call throws.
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

public class GroupGoodsSharePicDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a null target the marker that the bindings are already cleared.
   */
  private GroupGoodsSharePicDialog target;

  /**
   * Keeps the tapped view so unbind can still remove its listener after the dialog's own field is
   * nulled.
   */
  private View viewWechatCircle;

  private View viewWechat;

  private View viewLink;

  private View viewPic;

  private View viewShareCancle;

  /**
   * Must run on the UI thread; source is the root view inflated in the dialog's onCreateView.
   */
  @UiThread
  public GroupGoodsSharePicDialog_ViewBinding(final GroupGoodsSharePicDialog target, View source
  ) {
    this.target = target;

    View view;
    // Looks up the view and casts it in one step; the description string only appears in the error
    // raised on failure.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    // For a clickable view the lookup and the cast are split, so the same view can be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mTvWechatCircle' and method 'onViewClicked'");
    target.mTvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mTvWechatCircle'", TextView.class);
    viewWechatCircle = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // which keeps rapid taps from sharing or dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // These containers are bound for the dialog's use but get no click handling.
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
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSpellMoney = Utils.findRequiredViewAsType(source, R.id.tv_spell_money, "field 'mTvSpellMoney'", TextView.class);
    target.mTvConserve = Utils.findRequiredViewAsType(source, R.id.tv_conserve, "field 'mTvConserve'", TextView.class);
    target.mTvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'mTvGroupPeople'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvSpellNum = Utils.findRequiredViewAsType(source, R.id.tv_spell_num, "field 'mTvSpellNum'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // This container is the view that the dialog draws into its share bitmap.
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsSharePicDialog target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the dialog no longer holds its views; the dialog's capture method
    // checks mRlContainer for null before working.
    target.mIvPic = null;
    target.mTvWechatCircle = null;
    target.mTvWechat = null;
    target.mTvLink = null;
    target.mTvPic = null;
    target.mShareLl = null;
    target.mShareCancle = null;
    target.mLl = null;
    target.mLlContainer = null;
    target.mTvBusinessType = null;
    target.mIvGoodsPic = null;
    target.mTvName = null;
    target.mTvSpellMoney = null;
    target.mTvConserve = null;
    target.mTvGroupPeople = null;
    target.mTvDate = null;
    target.mTvSpellNum = null;
    target.mIvQrcode = null;
    target.mIvAvatar = null;
    target.mRlContainer = null;

    // Removing the listeners stops the views from calling onViewClicked on a dialog whose bindings
    // are gone.
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewShareCancle.setOnClickListener(null);
    viewShareCancle = null;
  }
}
