/*
 * Looks up the coupon list and the "do not use coupon" text view of ChooseCouponFragment in its
 * layout, and sets both back to null on unbind.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseCouponFragment_ViewBinding implements Unbinder {
  private ChooseCouponFragment target;

  @UiThread
  public ChooseCouponFragment_ViewBinding(ChooseCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_coupon_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Both lookups are required, so a layout missing either id fails during binding, with an error
    // naming the field, rather than later in the fragment.
    target.mNotUseCoupon = Utils.findRequiredViewAsType(source, R.id.not_use_coupon, "field 'mNotUseCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNotUseCoupon = null;
  }
}
