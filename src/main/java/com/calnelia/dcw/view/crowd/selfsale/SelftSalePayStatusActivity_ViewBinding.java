/*
 * Binds SelftSalePayStatusActivity's @BindView fields to views found under a root view, and routes
 * clicks on the sumbt view to onViewClicked. unbind clears these fields and removes that click
 * listener.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calnelia.dcw.R;

public class SelftSalePayStatusActivity_ViewBinding implements Unbinder {
  private SelftSalePayStatusActivity target;

  private View sumbtView;

  @UiThread
  public SelftSalePayStatusActivity_ViewBinding(SelftSalePayStatusActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelftSalePayStatusActivity_ViewBinding(final SelftSalePayStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPayIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'mPayIcon'", ImageView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatus'", TextView.class);
    target.mPayTip = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'mPayTip'", TextView.class);
    // sumbt needs both a field and a click listener, so it is looked up once, cast separately, and
    // kept in sumbtView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.sumbt, "field 'mSumbt' and method 'onViewClicked'");
    target.mSumbt = Utils.castView(view, R.id.sumbt, "field 'mSumbt'", TextView.class);
    sumbtView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPayStatusLl = Utils.findRequiredViewAsType(source, R.id.pay_status_ll, "field 'mPayStatusLl'", LinearLayout.class);
    target.mPayAnim = Utils.findRequiredViewAsType(source, R.id.pay_anim, "field 'mPayAnim'", LottieAnimationView.class);
    target.mPayWaitLl = Utils.findRequiredViewAsType(source, R.id.pay_wait_ll, "field 'mPayWaitLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelftSalePayStatusActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayIcon = null;
    target.mPayStatus = null;
    target.mPayTip = null;
    target.mSumbt = null;
    target.mPayStatusLl = null;
    target.mPayAnim = null;
    target.mPayWaitLl = null;

    sumbtView.setOnClickListener(null);
    sumbtView = null;
  }
}
