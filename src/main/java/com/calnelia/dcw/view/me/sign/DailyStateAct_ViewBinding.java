/*
 * Connects the DailyStateAct layout to the activity's view fields and routes clicks on the bottom
 * and cancel images to the activity's onViewClicked. The constructor finds each id under the
 * source view and fails if an id is missing or has the wrong type. The two clickable views are
 * also kept in private fields so that unbind can detach their listeners after the activity's own
 * fields have been cleared. A binding can be unbound only once.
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

public class DailyStateAct_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null marks the binding
   * as already cleared.
   */
  private DailyStateAct target;

  /**
   * Holds the same view as target.ivBottom, so unbind can still reach it to remove its listener
   * after the activity field is nulled.
   */
  private View viewIvBottom;

  private View viewIvCancel;

  @UiThread
  public DailyStateAct_ViewBinding(DailyStateAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyStateAct_ViewBinding(final DailyStateAct target, View source) {
    this.target = target;

    View view;
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up untyped first because it serves both as a field and as a click source.
    // The description names both, so an error message points at the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'onViewClicked'");
    target.ivBottom = Utils.castView(view, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    viewIvBottom = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable images go to the same handler, and the activity tells them apart by view
        // id.
        target.onViewClicked(v);
      }
    });
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llEnvelop = Utils.findRequiredViewAsType(source, R.id.ll_envelop, "field 'llEnvelop'", LinearLayout.class);
    target.ivInviteReward = Utils.findRequiredViewAsType(source, R.id.iv_invite_reward, "field 'ivInviteReward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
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
    DailyStateAct target = this.target;
    // A second call to unbind finds target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so it no longer holds views after unbind.
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.tvTitle = null;
    target.ivBottom = null;
    target.tvSub = null;
    target.tvAmount = null;
    target.tvUnit = null;
    target.llEnvelop = null;
    target.ivInviteReward = null;
    target.ivCancel = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // nulled just above.
    viewIvBottom.setOnClickListener(null);
    viewIvBottom = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
