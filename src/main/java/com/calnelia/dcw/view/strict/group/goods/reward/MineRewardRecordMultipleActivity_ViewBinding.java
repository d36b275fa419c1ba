/*
 * Binds MineRewardRecordMultipleActivity's tabs, balance text views and pager from a root view,
 * defaulting to the window's decor view. Each of the four tabs gets a debouncing click listener
 * that forwards to onViewClicked. The binder also keeps its own reference to each tab, because
 * unbind nulls the activity's fields before detaching listeners and still needs the views. A
 * missing id or a view of the wrong type fails at bind time. A second call to unbind throws.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;

public class MineRewardRecordMultipleActivity_ViewBinding implements Unbinder {
  private MineRewardRecordMultipleActivity target;

  /**
   * These four references exist only so that unbind can remove each click listener after the
   * matching activity field has been nulled.
   */
  private View inviteView;

  private View recognitionView;

  private View partnerView;

  private View groupbuyView;

  @UiThread
  public MineRewardRecordMultipleActivity_ViewBinding(MineRewardRecordMultipleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRewardRecordMultipleActivity_ViewBinding(final MineRewardRecordMultipleActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is first found without a cast, so the same reference can be stored, cast into the
    // field and given a listener; the error message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onViewClicked'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    inviteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // runs selectTab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recognition, "field 'mTvRecognition' and method 'onViewClicked'");
    target.mTvRecognition = Utils.castView(view, R.id.tv_recognition, "field 'mTvRecognition'", TextView.class);
    recognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_partner, "field 'mTvPartner' and method 'onViewClicked'");
    target.mTvPartner = Utils.castView(view, R.id.tv_partner, "field 'mTvPartner'", TextView.class);
    partnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_groupbuy, "field 'mTvGroupbuy' and method 'onViewClicked'");
    target.mTvGroupbuy = Utils.castView(view, R.id.tv_groupbuy, "field 'mTvGroupbuy'", TextView.class);
    groupbuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are bound without click handlers.
    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'mTvRewardMoney'", TextView.class);
    target.mTvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mTvFreezeMoney'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRewardRecordMultipleActivity target = this.target;
    // A null target means bindings were already cleared, and the method throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvite = null;
    target.mTvRecognition = null;
    target.mTvPartner = null;
    target.mTvGroupbuy = null;
    target.mTvRewardMoney = null;
    target.mTvFreezeMoney = null;
    target.mViewpager = null;

    // Detaching each listener stops the view from keeping the anonymous listener, and the activity
    // it captured, reachable.
    inviteView.setOnClickListener(null);
    inviteView = null;
    recognitionView.setOnClickListener(null);
    recognitionView = null;
    partnerView.setOnClickListener(null);
    partnerView = null;
    groupbuyView.setOnClickListener(null);
    groupbuyView = null;
  }
}
