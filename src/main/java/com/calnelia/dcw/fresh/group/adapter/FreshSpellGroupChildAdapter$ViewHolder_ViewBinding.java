/*
 * Looks up each row view by id in the source view and stores it in the matching field of an
 * adapter row holder, then clears those fields on unbind. The lookups for iv_head and iv_spread
 * are required and fail if the layout lacks them. The other seven are optional and leave null when
 * absent. The holder's constructor runs this binding, and unbind may be called only once per
 * binding.
 */
package com.calnelia.dcw.fresh.group.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellGroupChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private FreshSpellGroupChildAdapter.ViewHolder target;

  @UiThread
  public FreshSpellGroupChildAdapter$ViewHolder_ViewBinding(FreshSpellGroupChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup, so a layout without iv_image leaves ivImage null instead of failing.
    target.ivImage = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // Required lookup, so a layout missing iv_head stops the binding with an exception naming the
    // field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeopleNum = Utils.findOptionalViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvActionLeft = Utils.findOptionalViewAsType(source, R.id.tv_action_left, "field 'tvActionLeft'", TextView.class);
    target.tvActionRight = Utils.findOptionalViewAsType(source, R.id.tv_action_right, "field 'tvActionRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellGroupChildAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the holder no longer keeps the row views reachable after
    // unbinding.
    target.ivImage = null;
    target.ivHead = null;
    target.ivSpread = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvPeopleNum = null;
    target.tvPrice = null;
    target.tvActionLeft = null;
    target.tvActionRight = null;
  }
}
