/*
 * Binds the hand-pick view holder's RecyclerView and four ImageView fields to views found by ID
 * under a source view, and unbind later clears them. Construction and unbind are meant to be
 * called once each, in that order.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendHandPickAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in the constructor. Set to null on the first unbind, which
   * marks the binding as spent.
   */
  private RecommendHandPickAdapter2.ViewHolder target;

  @UiThread
  public RecommendHandPickAdapter2$ViewHolder_ViewBinding(RecommendHandPickAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this ID exists under source or if it is not of
    // the given class. The quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivJointGroup = Utils.findRequiredViewAsType(source, R.id.iv_joint_group, "field 'ivJointGroup'", ImageView.class);
    target.ivPoverty = Utils.findRequiredViewAsType(source, R.id.iv_poverty, "field 'ivPoverty'", ImageView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
    target.ivSeckill = Utils.findRequiredViewAsType(source, R.id.iv_seckill, "field 'ivSeckill'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHandPickAdapter2.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.recyclerView = null;
    target.ivJointGroup = null;
    target.ivPoverty = null;
    target.ivDiscount = null;
    target.ivSeckill = null;
  }
}
