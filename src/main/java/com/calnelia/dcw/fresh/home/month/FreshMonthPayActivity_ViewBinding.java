/*
 * Binds FreshMonthPayActivity's close icon, pay-type list and pay button. Taps on the icon and the
 * button go to the activity's onViewClicked(View), which switches on the view id. unbind clears
 * the fields and both listeners, and it throws if called again.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMonthPayActivity_ViewBinding implements Unbinder {
  private FreshMonthPayActivity target;

  private View ivCloseView;

  private View tvPayView;

  /**
   * Searches from the window's decor view, so the content view has to be set before this runs.
   */
  @UiThread
  public FreshMonthPayActivity_ViewBinding(FreshMonthPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshMonthPayActivity_ViewBinding(final FreshMonthPayActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views are held in fields here so that unbind can detach their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debounced listener passes the clicked view on, so the activity can tell the close icon
    // from the pay button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view1, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind fail at the check below.
    FreshMonthPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerView = null;
    target.tvPay = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
