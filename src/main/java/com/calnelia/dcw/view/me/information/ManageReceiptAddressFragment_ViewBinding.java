/*
 * Connects the fragment's view fields to views found in its layout, and routes taps on the back
 * icon to onViewClicked. Every view is required, so a missing id or a wrong view type fails during
 * binding rather than later. unbind clears the fields and the listener, and it can run only once.
 */
package com.calnelia.dcw.view.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ManageReceiptAddressFragment_ViewBinding implements Unbinder {
  private ManageReceiptAddressFragment target;

  private View viewIvBack;

  @UiThread
  public ManageReceiptAddressFragment_ViewBinding(final ManageReceiptAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists in source; the string names the field
    // in that error.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The back view is kept here so unbind can remove its click listener after the target's fields
    // are cleared.
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRbStrict = Utils.findRequiredViewAsType(source, R.id.rb_strict, "field 'mRbStrict'", RadioButton.class);
    target.mRbFresh = Utils.findRequiredViewAsType(source, R.id.rb_fresh, "field 'mRbFresh'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageReceiptAddressFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mRbStrict = null;
    target.mRbFresh = null;
    target.mRadioGroup = null;
    target.mFlContainer = null;
    target.mTvTitle = null;

    // Removing the listener stops a retained view from calling back into the fragment after it is
    // released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
