/*
 * Binds PayCommentFragmentDialog's three view fields from its inflated layout and routes taps on
 * the submit view to the dialog's onClick through a debouncing listener. unbind clears those
 * fields and the click listener. It can run only once, because the target reference is nulled on
 * the first call.
 */
package com.calnelia.dcw.widget.dialog.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PayCommentFragmentDialog_ViewBinding implements Unbinder {
  private PayCommentFragmentDialog target;

  /**
   * The submit view is kept so that unbind can detach the click listener from the same view.
   */
  private View paySumbView;

  @UiThread
  public PayCommentFragmentDialog_ViewBinding(final PayCommentFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    target.mPayCountMoney = Utils.findRequiredViewAsType(source, R.id.pay_count_money, "field "
        + "'mPayCountMoney'", TextView.class);
    // findRequiredView throws when the id is not in the layout. The message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.pay_sumb, "field 'mPaySumb' and method 'onClick'");
    target.mPaySumb = Utils.castView(view, R.id.pay_sumb, "field 'mPaySumb'", TextView.class);
    paySumbView = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still pending,
    // so one quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerView, "field "
        + "'mPayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCommentFragmentDialog target = this.target;
    // A second unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayCountMoney = null;
    target.mPaySumb = null;
    target.mPayRecyclerView = null;

    // The listener is removed so the view no longer holds a reference to the dialog.
    paySumbView.setOnClickListener(null);
    paySumbView = null;
  }
}
