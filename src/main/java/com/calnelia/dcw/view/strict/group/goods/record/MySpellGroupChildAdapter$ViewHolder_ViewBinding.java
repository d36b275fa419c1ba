/*
 * Binds the adapter's view holder fields to views in one item layout and clears them again. The
 * constructor looks up each view by id in the source view and stores it on the holder. unbind
 * nulls the same fields and can succeed only once per binding.
 */
package com.calnelia.dcw.view.strict.group.goods.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MySpellGroupChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private MySpellGroupChildAdapter.ViewHolder target;

  @UiThread
  public MySpellGroupChildAdapter$ViewHolder_ViewBinding(MySpellGroupChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // iv_head and iv_spread use the required lookup, which fails when the layout lacks the view;
    // the other seven lookups may leave their field null.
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
    MySpellGroupChildAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
