/*
 * Connects an order row holder to its layout's views and clears them on unbind. Every field is
 * looked up as optional, so a view missing from the layout leaves its field null instead of
 * failing. Code that binds orders must therefore cope with null fields. unbind nulls both its own
 * target and every field it set.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshOrderAdapter.ViewHolder target;

  @UiThread
  public FreshOrderAdapter$ViewHolder_ViewBinding(FreshOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup still checks the type: a tv_status view that is not a TextView makes this
    // call throw.
    target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findOptionalViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContainer = Utils.findOptionalViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvDropDown = Utils.findOptionalViewAsType(source, R.id.tv_drop_down, "field 'tvDropDown'", TextView.class);
    target.tvCount = Utils.findOptionalViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalPrice = Utils.findOptionalViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPay = Utils.findOptionalViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOther = Utils.findOptionalViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    // under_line is read with a plain findViewById as a generic View, so no type check applies. It
    // is null when the layout lacks the id.
    target.underline = source.findViewById(R.id.under_line);
    target.llBottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvShopName = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of repeating silently.
    this.target = null;

    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.llContainer = null;
    target.tvDropDown = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.tvPay = null;
    target.tvOther = null;
    target.underline = null;
    target.llBottom = null;
    target.tvShopName = null;
  }
}
