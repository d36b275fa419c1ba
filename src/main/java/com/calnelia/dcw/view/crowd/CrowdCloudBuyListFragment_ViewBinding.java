/*
 * Looks up the fragment's MagicIndicator and ViewPager by id in the given view and assigns them to
 * its fields, and unbind sets them back to null. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class CrowdCloudBuyListFragment_ViewBinding implements Unbinder {
  private CrowdCloudBuyListFragment target;

  @UiThread
  public CrowdCloudBuyListFragment_ViewBinding(CrowdCloudBuyListFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields.
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdCloudBuyListFragment target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
