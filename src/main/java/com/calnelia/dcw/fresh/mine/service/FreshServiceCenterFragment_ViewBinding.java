/*
 * Links FreshServiceCenterFragment's pager, radio group and two radio buttons to its layout. The
 * constructor finds each view by id as a required view of the expected class and stores it in the
 * fragment. unbind clears those four fields and drops the target reference.
 */
package com.calnelia.dcw.fresh.mine.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshServiceCenterFragment_ViewBinding implements Unbinder {
  private FreshServiceCenterFragment target;

  @UiThread
  public FreshServiceCenterFragment_ViewBinding(FreshServiceCenterFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mMeService = Utils.findRequiredViewAsType(source, R.id.me_service, "field 'mMeService'", RadioButton.class);
    target.mServiceHistory = Utils.findRequiredViewAsType(source, R.id.service_history, "field 'mServiceHistory'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshServiceCenterFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mMeService = null;
    target.mServiceHistory = null;
  }
}
