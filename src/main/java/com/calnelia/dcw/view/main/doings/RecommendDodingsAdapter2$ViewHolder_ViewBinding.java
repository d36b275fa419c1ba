/*
 * Fills the six view fields of RecommendDodingsAdapter2.ViewHolder by finding each one by id under
 * the given root view. It remembers the holder so that unbind can null the same fields later.
 * Binding is done once, in the constructor, and unbind is allowed once after that.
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

public class RecommendDodingsAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private RecommendDodingsAdapter2.ViewHolder holder;

  @UiThread
  public RecommendDodingsAdapter2$ViewHolder_ViewBinding(RecommendDodingsAdapter2.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is of another type.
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
    RecommendDodingsAdapter2.ViewHolder holder = this.holder;
    // Calling unbind a second time throws rather than clearing the fields again.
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
