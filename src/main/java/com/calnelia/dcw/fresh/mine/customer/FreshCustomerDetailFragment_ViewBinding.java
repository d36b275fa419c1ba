/*
 * Connects the fragment's view fields to views in an inflated layout and later disconnects them.
 * The constructor looks up each id under source and stores the result in the matching field,
 * casting where a type is given. unbind works once: it drops the fragment reference and sets every
 * field back to null, so no view outlives its layout through the fragment.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.FlowLayout;

public class FreshCustomerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value marks the bindings as already cleared.
   */
  private FreshCustomerDetailFragment target;

  /**
   * The constructor must run on the main thread, as the annotation states, because it reads views.
   */
  @UiThread
  public FreshCustomerDetailFragment_ViewBinding(FreshCustomerDetailFragment target, View source) {
    this.target = target;

    // Each lookup is the required kind, so a missing id fails at bind time, and the quoted text
    // names the field in that error.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // The AsType variant also checks that the view it finds is an instance of the given class,
    // here ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.view34 = Utils.findRequiredView(source, R.id.view34, "field 'view34'");
    target.reasonTitle = Utils.findRequiredViewAsType(source, R.id.reason_title, "field 'reasonTitle'", TextView.class);
    target.countTitle = Utils.findRequiredViewAsType(source, R.id.count_title, "field 'countTitle'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
    target.descTitle = Utils.findRequiredViewAsType(source, R.id.desc_title, "field 'descTitle'", TextView.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.view345 = Utils.findRequiredView(source, R.id.view345, "field 'view345'");
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view3456 = Utils.findRequiredView(source, R.id.view3456, "field 'view3456'");
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.payCreateTime = Utils.findRequiredViewAsType(source, R.id.pay_create_time, "field 'payCreateTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshCustomerDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that the binding stops holding the fragment.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.view3 = null;
    target.image = null;
    target.goodName = null;
    target.goodPrice = null;
    target.view34 = null;
    target.reasonTitle = null;
    target.countTitle = null;
    target.priceTitle = null;
    target.descTitle = null;
    target.mReason = null;
    target.count = null;
    target.price = null;
    target.desc = null;
    target.view345 = null;
    target.textView16 = null;
    target.recyclerView = null;
    target.view3456 = null;
    target.orderNo = null;
    target.payCreateTime = null;
    target.payTime = null;
    target.payType = null;
    target.status = null;
    target.mFlowLayout = null;
  }
}
