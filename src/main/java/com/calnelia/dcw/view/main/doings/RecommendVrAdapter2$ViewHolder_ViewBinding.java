/*
 * Connects the six view fields of a RecommendVrAdapter2.ViewHolder to the views with the matching
 * ids under a source view, and clears them again on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, so a missing id or a view of another type stops construction with
 * a message naming the field.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendVrAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RecommendVrAdapter2.ViewHolder target;

  @UiThread
  public RecommendVrAdapter2$ViewHolder_ViewBinding(RecommendVrAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.cartContainer = Utils.findRequiredViewAsType(source, R.id.cart_container, "field 'cartContainer'", CardView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVrAdapter2.ViewHolder target = this.target;
    // The target doubles as the bound flag. Because it is nulled before the view fields, a
    // repeated unbind throws here instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.cartContainer = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.rlContainer = null;
    target.recyclerView = null;
  }
}
