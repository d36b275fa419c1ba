/*
 * Binds the banner field of FreshBannerAdapter.ViewHolder to the R.id.banner view inside the row,
 * and clears it on unbind. The binding keeps its target until unbind. Unbind works once; a second
 * call throws IllegalStateException because the target is already null. A missing view, or one
 * that is not a Banner, makes the required lookup throw.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.youth.banner.Banner;

public class FreshBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshBannerAdapter.ViewHolder target;

  @UiThread
  public FreshBannerAdapter$ViewHolder_ViewBinding(FreshBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
