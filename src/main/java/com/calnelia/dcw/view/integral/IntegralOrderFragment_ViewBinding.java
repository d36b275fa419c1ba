/*
 * Binds an order fragment's views and click handling to the fragment. The constructor looks up
 * each required view in the source root, casts it and stores it in the target's fields. Three of
 * those views also get a click listener that forwards to the target's single onClick method.
 * unbind reverses this: it nulls every target field and detaches the three listeners. It works
 * once, and a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralOrderFragment_ViewBinding implements Unbinder {
  private IntegralOrderFragment target;

  /**
   * confirmView, informationContainerView and chooseAddressView are kept here, apart from the
   * target fields, so unbind can still reach them to remove their listeners after the target
   * fields are nulled.
   */
  private View confirmView;

  private View informationContainerView;

  private View chooseAddressView;

  @UiThread
  public IntegralOrderFragment_ViewBinding(final IntegralOrderFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing from the layout or the view
    // has another type. The quoted text names the field in that error.
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mUserIntegral = Utils.findRequiredViewAsType(source, R.id.use_integral, "field 'mUserIntegral'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'mSum'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View can be stored
    // locally and given a listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // rapid double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same target.onClick, so that method has to tell the views
        // apart by the View it receives.
        target.onClick(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mMoreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'mMoreAddress'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.information_container, "field 'mInformationContainer' and method 'onClick'");
    target.mInformationContainer = Utils.castView(view, R.id.information_container, "field 'mInformationContainer'", LinearLayout.class);
    informationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'mChooseAddress' and method 'onClick'");
    target.mChooseAddress = Utils.castView(view, R.id.choose_address, "field 'mChooseAddress'", TextView.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderFragment target = this.target;
    // A null target marks the binding as already cleared. Nulling it right after the check makes a
    // repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPeopleName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mName = null;
    target.mIntegral = null;
    target.mMoney = null;
    target.mNum = null;
    target.mUserIntegral = null;
    target.mSum = null;
    target.mConfirm = null;
    target.mImage = null;
    target.mMoreAddress = null;
    target.mRecyclerView = null;
    target.mInformationContainer = null;
    target.mAddressContainer = null;
    target.mChooseAddress = null;
    target.mPayType = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment, so the
    // views no longer reach it after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    informationContainerView.setOnClickListener(null);
    informationContainerView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
  }
}
