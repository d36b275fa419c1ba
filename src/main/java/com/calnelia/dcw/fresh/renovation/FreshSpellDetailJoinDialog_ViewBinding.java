/*
 * Binds the dialog's views found under a source view into the dialog's fields, and routes clicks
 * on three of those views to the dialog's single onViewClicked handler. The constructor does all
 * lookups and listener wiring at once, and unbind reverses it. The binding is single-use: after
 * unbind the target reference is null and a second unbind throws.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellDetailJoinDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog from construction until unbind; a null value marks the bindings as already
   * cleared.
   */
  private FreshSpellDetailJoinDialog target;

  /**
   * Kept only so unbind can detach the click listener from this view; the other two view fields
   * serve the same purpose.
   */
  private View viewIvCancle;

  private View viewTvJoinBack;

  private View viewTvOpenGroup;

  @UiThread
  public FreshSpellDetailJoinDialog_ViewBinding(final FreshSpellDetailJoinDialog target,
      View source) {
    this.target = target;

    View view;
    // Looks up the view by id and fails with an error naming the field and method if the layout
    // lacks it, so a missing view surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    viewIvCancle = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset runs, so a rapid
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call the same handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and cast in one call, and no extra reference is kept
    // because unbind has no listener to remove from them.
    target.mTvJoinUser = Utils.findRequiredViewAsType(source, R.id.tv_join_user, "field 'mTvJoinUser'", TextView.class);
    target.mTvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'mTvGroupInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'mLlTimeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_back, "field 'mTvJoinBack' and method 'onViewClicked'");
    target.mTvJoinBack = Utils.castView(view, R.id.tv_join_back, "field 'mTvJoinBack'", TextView.class);
    viewTvJoinBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are bound individually, so the dialog can update each countdown segment and its
    // separator on its own.
    target.tvStrLeft = Utils.findRequiredViewAsType(source, R.id.tv_str_left, "field 'tvStrLeft'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayColon = Utils.findRequiredViewAsType(source, R.id.tv_day_colon, "field 'tvDayColon'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvHourColon = Utils.findRequiredViewAsType(source, R.id.tv_hour_colon, "field 'tvHourColon'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvMinuteColon = Utils.findRequiredViewAsType(source, R.id.tv_minute_colon, "field 'tvMinuteColon'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvStrFinish = Utils.findRequiredViewAsType(source, R.id.tv_str_finish, "field 'tvStrFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_group, "field 'tvOpenGroup' and method 'onViewClicked'");
    target.tvOpenGroup = Utils.castView(view, R.id.tv_open_group, "field 'tvOpenGroup'", TextView.class);
    viewTvOpenGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellDetailJoinDialog target = this.target;
    // Reading the target and then nulling it makes unbind single-use: the second call finds null
    // and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the dialog's references to the views, so views from this layout
    // are not held after unbinding.
    target.mIvCancle = null;
    target.mTvJoinUser = null;
    target.mTvGroupInfo = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mLlTimeContainer = null;
    target.mTvJoinBack = null;
    target.tvStrLeft = null;
    target.tvDay = null;
    target.tvDayColon = null;
    target.tvHour = null;
    target.tvHourColon = null;
    target.tvMinute = null;
    target.tvMinuteColon = null;
    target.tvSecond = null;
    target.tvStrFinish = null;
    target.tvOpenGroup = null;

    // Removing the listeners matters because each anonymous listener captures the dialog, and a
    // view that outlives the binding would otherwise keep it reachable.
    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
    viewTvJoinBack.setOnClickListener(null);
    viewTvJoinBack = null;
    viewTvOpenGroup.setOnClickListener(null);
    viewTvOpenGroup = null;
  }
}
