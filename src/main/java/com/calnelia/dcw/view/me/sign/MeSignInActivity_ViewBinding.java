/*
 * Binds the views of the MeSignInActivity layout to the activity's fields and sends taps on six of
 * them to the activity's onViewClicked. The constructor looks up each view by id under a root view
 * and checks its type. It then assigns the view to the target. For each clickable view it also
 * keeps the view in a field of this class and installs a debounced listener. unbind reverses all
 * of this: it nulls every bound field on the target, detaches the six listeners and drops the
 * target, so it can run only once for each binding.
 */
package com.calnelia.dcw.view.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.ScrollStateChangeView;

public class MeSignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MeSignInActivity target;

  /**
   * The six View fields hold only the views that received click listeners, so unbind can remove
   * those listeners without looking the views up again.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvRewardRecordView;

  private View tvRewardExplainView;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public MeSignInActivity_ViewBinding(MeSignInActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSignInActivity_ViewBinding(final MeSignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is missing under source, and castView then throws if the view is not an ImageView; the
    // description text serves only those error messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // being handled in the same main-loop pass. Otherwise it forwards the tapped view to the
    // activity's single click handler, so that handler must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call; no reference is kept
    // here because unbind has no listener to remove from them.
    target.mBtnSignin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'mBtnSignin'", Button.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'mTvRewardMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward_record, "field 'mTvRewardRecord' and method 'onViewClicked'");
    target.mTvRewardRecord = Utils.castView(view, R.id.tv_reward_record, "field 'mTvRewardRecord'", TextView.class);
    tvRewardRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_explain, "field 'mTvRewardExplain' and method 'onViewClicked'");
    target.mTvRewardExplain = Utils.castView(view, R.id.tv_reward_explain, "field 'mTvRewardExplain'", TextView.class);
    tvRewardExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRlRedpacket is checked as a RecyclerView, so the layout's rl_redpacket must be one or this
    // lookup throws.
    target.mRlRedpacket = Utils.findRequiredViewAsType(source, R.id.rl_redpacket, "field 'mRlRedpacket'", RecyclerView.class);
    target.mLlTaskGroup = Utils.findRequiredViewAsType(source, R.id.ll_task_group, "field 'mLlTaskGroup'", LinearLayout.class);
    target.mIvRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'mIvRedPacket'", ImageView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvDailyRule = Utils.findRequiredViewAsType(source, R.id.tv_daily_rule, "field 'mTvDailyRule'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvMineIntegral = Utils.findRequiredViewAsType(source, R.id.tv_mine_integral, "field 'mTvMineIntegral'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLlRedpacketBig = Utils.findRequiredViewAsType(source, R.id.ll_redpacket_big, "field 'mLlRedpacketBig'", LinearLayout.class);
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
    target.mLlDialyTask = Utils.findRequiredViewAsType(source, R.id.ll_daily_task, "field 'mLlDialyTask'", LinearLayout.class);
    target.mLlDialyTaskBottom = Utils.findRequiredViewAsType(source, R.id.ll_detaily_task_bottom, "field 'mLlDialyTaskBottom'", LinearLayout.class);
    target.mLlActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'mLlActive'", LinearLayout.class);
    target.mIvDetailyTaskBottom = Utils.findRequiredViewAsType(source, R.id.iv_detaily_task_bottom, "field 'mIvDetailyTaskBottom'", ImageView.class);
    // mScrollView must be the app's ScrollStateChangeView, not a plain scroll view, or the type
    // check fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollStateChangeView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSignInActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected even while the activity is still
    // referenced; activity code that runs after unbind sees null views.
    target.mIvBack = null;
    target.mIvShare = null;
    target.mBtnSignin = null;
    target.mSwitchBtn = null;
    target.mRecyclerView = null;
    target.mTvRewardMoney = null;
    target.mTvRewardRecord = null;
    target.mTvRewardExplain = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mRlRedpacket = null;
    target.mLlTaskGroup = null;
    target.mIvRedPacket = null;
    target.mTvDay = null;
    target.mTvDailyRule = null;
    target.mTvTotalTime = null;
    target.mTvMineIntegral = null;
    target.mTvTip = null;
    target.mLlRedpacketBig = null;
    target.mLlTip = null;
    target.mLlDialyTask = null;
    target.mLlDialyTaskBottom = null;
    target.mLlActive = null;
    target.mIvDetailyTaskBottom = null;
    target.mScrollView = null;
    target.mTitleBar = null;

    // Each listener is detached before its reference is dropped, so the anonymous listener, which
    // holds the activity, no longer keeps it reachable through the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvRewardRecordView.setOnClickListener(null);
    tvRewardRecordView = null;
    tvRewardExplainView.setOnClickListener(null);
    tvRewardExplainView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
