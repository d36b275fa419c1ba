/*
 * Binds the four child views of a StrictULikeViewHolder. The constructor finds each one by id
 * under the item view and stores it in the holder, and unbind sets those fields back to null.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictULikeAdapter$StrictULikeViewHolder_ViewBinding implements Unbinder {
  private StrictULikeAdapter.StrictULikeViewHolder target;

  @UiThread
  public StrictULikeAdapter$StrictULikeViewHolder_ViewBinding(StrictULikeAdapter.StrictULikeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.ivHotImg = Utils.findRequiredViewAsType(source, R.id.iv_hot_img, "field 'ivHotImg'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'", ImageView.class);
    target.tvHotName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tvHotName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictULikeAdapter.StrictULikeViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHotImg = null;
    target.ivSelfSupport = null;
    target.tvHotName = null;
    target.tvPrice = null;
  }
}
