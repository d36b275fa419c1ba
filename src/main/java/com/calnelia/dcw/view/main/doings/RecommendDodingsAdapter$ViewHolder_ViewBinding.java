/*
 * Fills the six view fields of RecommendDodingsAdapter.ViewHolder by looking each one up by id in
 * the given root view. It keeps the holder so that unbind can later null those same fields.
 * Binding happens once, in the constructor, and unbind may be called once after it.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.youth.banner.Banner;

public class RecommendDodingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private RecommendDodingsAdapter.ViewHolder holder;

  @UiThread
  public RecommendDodingsAdapter$ViewHolder_ViewBinding(RecommendDodingsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has a different type.
    holder.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    holder.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    holder.rvFunc = Utils.findRequiredViewAsType(source, R.id.rv_func, "field 'rvFunc'", RecyclerView.class);
    holder.rlFunc = Utils.findRequiredViewAsType(source, R.id.rl_func, "field 'rlFunc'", RelativeLayout.class);
    holder.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    holder.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDodingsAdapter.ViewHolder holder = this.holder;
    // A second unbind throws instead of clearing the fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivBg = null;
    holder.banner = null;
    holder.rvFunc = null;
    holder.rlFunc = null;
    holder.ivGift = null;
    holder.container = null;
  }
}
