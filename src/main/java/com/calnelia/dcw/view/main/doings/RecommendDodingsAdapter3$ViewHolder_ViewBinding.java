/*
 * Connects the seven view fields of a RecommendDodingsAdapter3.ViewHolder to the views with the
 * matching ids under a source view, and sets them back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong type fails the constructor
 * with a message naming the field. The holder's constructor creates this binding by calling
 * ButterKnife.bind on itself.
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

public class RecommendDodingsAdapter3$ViewHolder_ViewBinding implements Unbinder {
  private RecommendDodingsAdapter3.ViewHolder target;

  @UiThread
  public RecommendDodingsAdapter3$ViewHolder_ViewBinding(RecommendDodingsAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvFunc = Utils.findRequiredViewAsType(source, R.id.rv_func, "field 'rvFunc'", RecyclerView.class);
    target.rlFunc = Utils.findRequiredViewAsType(source, R.id.rl_func, "field 'rlFunc'", RelativeLayout.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDodingsAdapter3.ViewHolder target = this.target;
    // The target reference records whether the bindings are live. It is nulled before the fields
    // are, so a second unbind reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.banner = null;
    target.rvFunc = null;
    target.rlFunc = null;
    target.ivGift = null;
    target.container = null;
    target.mViewTop = null;
  }
}
