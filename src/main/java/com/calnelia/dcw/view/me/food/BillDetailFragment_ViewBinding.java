/*
 * Binds BillDetailFragment's eleven view fields to the views with matching ids under a given root
 * view, and clears them again on unbind. The constructor must run against the inflated layout
 * before the fragment reads any of these fields.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class BillDetailFragment_ViewBinding implements Unbinder {
  private BillDetailFragment target;

  @UiThread
  public BillDetailFragment_ViewBinding(BillDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the view to the given class.
    // The description string names the field in the exception raised when the id is missing or the
    // view has the wrong type.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWay'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mRemind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'mRemind'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mRemindContainer = Utils.findRequiredViewAsType(source, R.id.remind_container, "field 'mRemindContainer'", LinearLayout.class);
    target.mReBackContainer = Utils.findRequiredViewAsType(source, R.id.reBack_container, "field 'mReBackContainer'", LinearLayout.class);
    target.mReBack = Utils.findRequiredViewAsType(source, R.id.reback, "field 'mReBack'", TextView.class);
    target.mTimeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'mTimeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to these views, so the view tree can be
    // released while the fragment object lives on.
    target.mMoney = null;
    target.mPayWay = null;
    target.mDesc = null;
    target.mTime = null;
    target.mOrderNo = null;
    target.mRemind = null;
    target.mStatus = null;
    target.mRemindContainer = null;
    target.mReBackContainer = null;
    target.mReBack = null;
    target.mTimeTitle = null;
  }
}
