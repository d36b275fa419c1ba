/*
 * Binds the Banner view of a RecommendActImgAdapter row holder to its mBanner field and clears
 * that field on unbind.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.youth.banner.Banner;

public class RecommendActImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendActImgAdapter.ViewHolder target;

  @UiThread
  public RecommendActImgAdapter$ViewHolder_ViewBinding(RecommendActImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming mBanner if the id is missing or the view is not a
    // Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActImgAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
