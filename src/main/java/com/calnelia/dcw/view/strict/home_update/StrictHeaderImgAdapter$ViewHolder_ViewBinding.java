/*
 * Binds the six StrictHeaderImgAdapter.ViewHolder fields by id, all through the required lookup,
 * so a layout missing any of them fails when the binding is built; unbind nulls them and may run
 * only once.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictHeaderImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictHeaderImgAdapter.ViewHolder target;

  @UiThread
  public StrictHeaderImgAdapter$ViewHolder_ViewBinding(StrictHeaderImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is cast to the listed class, so an id bound to a different widget type fails here
    // too.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The mCardView field is looked up by the card_container id, not by a name matching the field.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mCardView'", CardView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StrictHeaderImgAdapter.ViewHolder target = this.target;
    // A second unbind throws since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvDesc = null;
    target.tvSort = null;
    target.tvSlogan = null;
    target.tvMore = null;
    target.mCardView = null;
  }
}
