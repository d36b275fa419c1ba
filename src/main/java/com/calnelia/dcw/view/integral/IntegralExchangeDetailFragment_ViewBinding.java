/*
 * Connects IntegralExchangeDetailFragment's view fields to the views in its inflated layout. The
 * constructor looks up each id in the source view and assigns the typed result to the matching
 * fragment field, and unbind clears the same fields. The binding holds the fragment from
 * construction until unbind, which may be called only once.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralExchangeDetailFragment_ViewBinding implements Unbinder {
  private IntegralExchangeDetailFragment target;

  @UiThread
  public IntegralExchangeDetailFragment_ViewBinding(IntegralExchangeDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws an exception naming the field when
    // the id is missing from the layout or the view has the wrong type.
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mMoreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'mMoreAddress'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'mAllMoney'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayType'", TextView.class);
    target.mExchangeTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mExchangeTime'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // The divider is bound as a plain View, so no type check applies, only the presence check.
    target.mPayLine = Utils.findRequiredView(source, R.id.pay_way_line, "field 'mPayLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeDetailFragment target = this.target;
    // A second call fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so the views can
    // be released after the view is destroyed.
    target.mPeopleName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mMoreAddress = null;
    target.mName = null;
    target.mIntegral = null;
    target.mMoney = null;
    target.mNum = null;
    target.mAllMoney = null;
    target.mPayType = null;
    target.mExchangeTime = null;
    target.mImage = null;
    target.mPayLine = null;
  }
}
