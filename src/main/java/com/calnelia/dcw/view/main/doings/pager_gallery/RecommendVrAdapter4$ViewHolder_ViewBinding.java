/*
 * Connects the fields of RecommendVrAdapter4.ViewHolder to views in the item layout by resource
 * id. Each view must exist and have the declared type. unbind clears the fields and may be called
 * only once per binding.
 */
package com.calnelia.dcw.view.main.doings.pager_gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendVrAdapter4$ViewHolder_ViewBinding implements Unbinder {
  private RecommendVrAdapter4.ViewHolder target;

  @UiThread
  public RecommendVrAdapter4$ViewHolder_ViewBinding(RecommendVrAdapter4.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an IllegalStateException, with the quoted
    // field name in its message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.cartContainer = Utils.findRequiredViewAsType(source, R.id.cart_container, "field 'cartContainer'", CardView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'ivBlurBg'", ImageView.class);
    // The layout must use ClipViewPager for vp_movie, or this cast check fails.
    target.vpVR = Utils.findRequiredViewAsType(source, R.id.vp_movie, "field 'vpVR'", ClipViewPager.class);
    target.rlMovies = Utils.findRequiredViewAsType(source, R.id.rl_movies, "field 'rlMovies'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVrAdapter4.ViewHolder target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.cartContainer = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.rlContainer = null;
    target.ivBlurBg = null;
    target.vpVR = null;
    target.rlMovies = null;
  }
}
