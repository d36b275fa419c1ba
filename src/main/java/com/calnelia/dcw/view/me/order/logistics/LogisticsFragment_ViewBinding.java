/*
 * Connects LogisticsFragment's annotated fields to views in a given root and forwards taps on the
 * express-company label to its onViewClicked. Construction fills every field and registers the
 * listener. unbind may run once: it nulls the fields and removes the listener.
 */
package com.calnelia.dcw.view.me.order.logistics;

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

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  private View clickView;

  @UiThread
  public LogisticsFragment_ViewBinding(final LogisticsFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.image, "field 'img'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // One lookup serves both the field and the click listener, so the description passed in names
    // both uses for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.tv_express_company, "field 'mTvExpressCompany' and method 'onViewClicked'");
    target.mTvExpressCompany = Utils.castView(view, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    clickView = view;
    // The debouncing listener drops taps that arrive in quick succession before passing one on to
    // the fragment.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvKefuPhone = Utils.findRequiredViewAsType(source, R.id.tv_kefu_phone, "field 'mTvKefuPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsFragment target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.mTvStatus = null;
    target.mTvExpressCompany = null;
    target.mTvKefuPhone = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer holds a reference back to the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
