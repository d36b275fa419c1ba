/*
 * Looks up each view that MineRewardRecordActivity uses, by id, from a root view and stores it in
 * the activity's matching field, then clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required, so a missing id
 * or a view of the wrong type fails at bind time with the field name in the message. unbind drops
 * the target before clearing the fields, so calling it a second time throws instead of clearing
 * twice.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MineRewardRecordActivity_ViewBinding implements Unbinder {
  private MineRewardRecordActivity target;

  @UiThread
  public MineRewardRecordActivity_ViewBinding(MineRewardRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRewardRecordActivity_ViewBinding(MineRewardRecordActivity target, View source) {
    this.target = target;

    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'mTvRewardMoney'", TextView.class);
    target.mTvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mTvFreezeMoney'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRbGroup'", RadioButton.class);
    target.mRbShare = Utils.findRequiredViewAsType(source, R.id.rb_share, "field 'mRbShare'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRewardRecordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRewardMoney = null;
    target.mTvFreezeMoney = null;
    target.mViewpager = null;
    target.mRbGroup = null;
    target.mRbShare = null;
    target.mRadioGroup = null;
    target.mNestedscrollview = null;
  }
}
