/*
 * Binds VideoBuyFragment's five view fields and sends taps on the buy and customer-service views
 * to its onViewClicked. It keeps those two clickable views so unbind can remove their listeners.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoBuyFragment_ViewBinding implements Unbinder {
  private VideoBuyFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View customerServiceView;

  private View buyView;

  @UiThread
  public VideoBuyFragment_ViewBinding(VideoBuyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // findRequiredView is followed by castView here, so the same view serves as the field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'mRlCustomerService' and method 'onViewClicked'");
    target.mRlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'mRlCustomerService'", RelativeLayout.class);
    customerServiceView = view;
    // The debouncing listener ignores taps that come too close to the previous one, which prevents
    // double navigation from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  /**
   * Calling this twice throws IllegalStateException, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlCustomerService = null;
    target.mLlBuy = null;
    target.mIvTitle = null;
    target.mRlTitle = null;

    // Listeners are removed as well as the field references, so the views no longer point back to
    // the fragment.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
