/*
 * Wires the shop-address activity's view fields to views found by id under a root view, and sends
 * clicks on seven of those views to the activity's onViewClick. The constructor fills the
 * activity's fields in layout order. For each clickable view it also keeps a private reference, so
 * that unbind can later remove the listener. unbind must run at most once: it nulls the activity's
 * fields, detaches every listener and drops the kept references, and a second call throws.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshShopAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null is the marker that bindings are already cleared.
   */
  private FreshShopAddressActivity target;

  /**
   * The private view references below exist only so unbind can detach listeners after the
   * activity's own fields have been nulled.
   */
  private View viewLlIntro1;

  private View viewLlIntro2;

  private View viewLlIntro3;

  private View viewTvStartNavigate;

  private View viewTvDrive;

  private View viewTvWalk;

  private View viewTvNavigation;

  /**
   * Searches from the window's decor view, so the activity's content must already be set,
   * otherwise the required lookups fail.
   */
  @UiThread
  public FreshShopAddressActivity_ViewBinding(FreshShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshShopAddressActivity_ViewBinding(final FreshShopAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mLlNavigate1 = Utils.findRequiredViewAsType(source, R.id.ll_navigate1, "field 'mLlNavigate1'", LinearLayout.class);
    target.mTvIntro1 = Utils.findRequiredViewAsType(source, R.id.tv_intro1, "field 'mTvIntro1'", TextView.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'mTvDistance1'", TextView.class);
    // Uses findRequiredView followed by castView rather than the typed lookup because the untyped
    // view is also kept for the click listener; the quoted descriptions are only used in the
    // failure message when an id is missing.
    view = Utils.findRequiredView(source, R.id.ll_intro1, "field 'mLlIntro1' and method 'onViewClick'");
    target.mLlIntro1 = Utils.castView(view, R.id.ll_intro1, "field 'mLlIntro1'", LinearLayout.class);
    viewLlIntro1 = view;
    // Each listener captures the final target, so every clickable view refers back to the activity
    // until unbind clears its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mTvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'mTvDistance2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_intro2, "field 'mLlIntro2' and method 'onViewClick'");
    target.mLlIntro2 = Utils.castView(view, R.id.ll_intro2, "field 'mLlIntro2'", LinearLayout.class);
    viewLlIntro2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
    target.mTvDistance3 = Utils.findRequiredViewAsType(source, R.id.tv_distance3, "field 'mTvDistance3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_intro3, "field 'mLlIntro3' and method 'onViewClick'");
    target.mLlIntro3 = Utils.castView(view, R.id.ll_intro3, "field 'mLlIntro3'", LinearLayout.class);
    viewLlIntro3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_navigate, "field 'mTvStartNavigate' and method 'onViewClick'");
    target.mTvStartNavigate = Utils.castView(view, R.id.tv_start_navigate, "field 'mTvStartNavigate'", TextView.class);
    viewTvStartNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlNavigate2 = Utils.findRequiredViewAsType(source, R.id.ll_navigate2, "field 'mLlNavigate2'", LinearLayout.class);
    target.mTvIntro2 = Utils.findRequiredViewAsType(source, R.id.tv_intro2, "field 'mTvIntro2'", TextView.class);
    target.mTvIntro3 = Utils.findRequiredViewAsType(source, R.id.tv_intro3, "field 'mTvIntro3'", TextView.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    view = Utils.findRequiredView(source, R.id.tv_drive, "field 'mTvDrive' and method 'onViewClick'");
    target.mTvDrive = Utils.castView(view, R.id.tv_drive, "field 'mTvDrive'", TextView.class);
    viewTvDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk, "field 'mTvWalk' and method 'onViewClick'");
    target.mTvWalk = Utils.castView(view, R.id.tv_walk, "field 'mTvWalk'", TextView.class);
    viewTvWalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    // This view is bound only for its click and has no field on the activity, so the kept
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClick'");
    viewTvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshShopAddressActivity target = this.target;
    // Clearing this.target before touching any view means a repeated unbind fails fast here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNavigate1 = null;
    target.mTvIntro1 = null;
    target.mTvTime1 = null;
    target.mTvDistance1 = null;
    target.mLlIntro1 = null;
    target.mTvTime2 = null;
    target.mTvDistance2 = null;
    target.mLlIntro2 = null;
    target.mTvTime3 = null;
    target.mTvDistance3 = null;
    target.mLlIntro3 = null;
    target.mTvStartNavigate = null;
    target.mLlNavigate2 = null;
    target.mTvIntro2 = null;
    target.mTvIntro3 = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mTvDrive = null;
    target.mTvWalk = null;
    target.mRlBottom = null;
    target.mTvStoreAddress = null;
    target.mTvDistance = null;

    // Setting the listeners to null breaks the link from each view to the anonymous listener, and
    // through it to the activity.
    viewLlIntro1.setOnClickListener(null);
    viewLlIntro1 = null;
    viewLlIntro2.setOnClickListener(null);
    viewLlIntro2 = null;
    viewLlIntro3.setOnClickListener(null);
    viewLlIntro3 = null;
    viewTvStartNavigate.setOnClickListener(null);
    viewTvStartNavigate = null;
    viewTvDrive.setOnClickListener(null);
    viewTvDrive = null;
    viewTvWalk.setOnClickListener(null);
    viewTvWalk = null;
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
  }
}
