/*
 * Binds SignActivity's annotated view fields and its click handler to the inflated layout. The
 * constructor looks up each id in the source view, casts the view to the field's type and stores
 * it on the activity. The sign image, the sign button and the back button also get click listeners
 * that forward to onSignClick. Those three views are kept in fields so unbind can detach their
 * listeners. unbind nulls every field it set and can run only once.
 */
package com.calnelia.dcw.view.crowd.sign;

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
import com.calnelia.dcw.widget.ScrollStateChangeView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View viewBgSign;

  private View viewIvBack;

  private View viewTvSign;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click listener.
    View view;
    target.mExchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'mExchange'", TextView.class);
    target.mTodayScore = Utils.findRequiredViewAsType(source, R.id.today_score, "field 'mTodayScore'", TextView.class);
    target.mTodayGrow = Utils.findRequiredViewAsType(source, R.id.today_grow, "field 'mTodayGrow'", TextView.class);
    target.mTomorrowScore = Utils.findRequiredViewAsType(source, R.id.tomorrow_score, "field 'mTomorrowScore'", TextView.class);
    target.mTomorrowGrow = Utils.findRequiredViewAsType(source, R.id.tomorrow_grow, "field 'mTomorrowGrow'", TextView.class);
    target.mSigned = Utils.findRequiredViewAsType(source, R.id.signed, "field 'mSigned'", ImageView.class);
    target.mTodayMoney = Utils.findRequiredViewAsType(source, R.id.today_score_title, "field 'mTodayMoney'", TextView.class);
    target.mTodayIcon = Utils.findRequiredViewAsType(source, R.id.ic_today_money, "field 'mTodayIcon'", ImageView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'mIntegral'", TextView.class);
    // One lookup serves both the mBgSign field and its click listener. The description string
    // names both, for the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.bg_sign, "field 'mBgSign' and method 'onSignClick'");
    target.mBgSign = Utils.castView(view, R.id.bg_sign, "field 'mBgSign'", ImageView.class);
    viewBgSign = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // pass of the main thread, which limits repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignClick(v);
      }
    });
    target.mHasSign = Utils.findRequiredViewAsType(source, R.id.has_sign, "field 'mHasSign'", LinearLayout.class);
    target.mSignDay = Utils.findRequiredViewAsType(source, R.id.sign_day, "field 'mSignDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onSignClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollStateChangeView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'mTitleBar'", ImageView.class);
    // The back button has no field, only the click handler, so viewIvBack is the only place it is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onSignClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target and the view fields drops this object's references to the activity and its
    // views.
    this.target = null;

    target.mExchange = null;
    target.mTodayScore = null;
    target.mTodayGrow = null;
    target.mTomorrowScore = null;
    target.mTomorrowGrow = null;
    target.mSigned = null;
    target.mTodayMoney = null;
    target.mTodayIcon = null;
    target.mIntegral = null;
    target.mBgSign = null;
    target.mHasSign = null;
    target.mSignDay = null;
    target.mTvSign = null;
    target.mScrollView = null;
    target.mTitleBar = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // target.
    viewBgSign.setOnClickListener(null);
    viewBgSign = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
