/*
 * Binds ApplyFoodDetailFragment's ten @BindView fields to views in the inflated layout. Taps on
 * confirm, get_code and location_container all go to its single click(View) method, which tells
 * them apart by view id. unbind reverses all of it. Each lookup is required, so a layout missing
 * any id fails when the binding is made.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ApplyFoodDetailFragment_ViewBinding implements Unbinder {
  private ApplyFoodDetailFragment target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View viewConfirm;

  private View viewGetCode;

  private View viewLocationContainer;

  @UiThread
  public ApplyFoodDetailFragment_ViewBinding(final ApplyFoodDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    // Each of the three listeners is debounced and passes the tapped view on, since click switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCart'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhone'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'click'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
    // location_container is looked up only for its click handler and is assigned to no fragment
    // field, so viewLocationContainer is the only reference to it.
    view = Utils.findRequiredView(source, R.id.location_container, "method 'click'");
    viewLocationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFoodDetailFragment target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled and the listeners removed, the fragment must not touch these
    // views.
    target.mConfirm = null;
    target.mName = null;
    target.mCart = null;
    target.mPhone = null;
    target.mLocation = null;
    target.mAddress = null;
    target.mCode = null;
    target.mGetCode = null;
    target.checkBox = null;
    target.mAgreement = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLocationContainer.setOnClickListener(null);
    viewLocationContainer = null;
  }
}
