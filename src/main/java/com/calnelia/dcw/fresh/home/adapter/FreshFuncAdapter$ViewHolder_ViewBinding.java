/*
 * When ButterKnife.bind runs in the holder's constructor, fills the function-row holder's three
 * image fields from the item view, and sets them back to null on unbind. A missing id, or a view
 * of another class, makes holder construction throw. A second unbind throws IllegalStateException,
 * because the first one already set target to null.
 */
package com.calnelia.dcw.fresh.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshFuncAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshFuncAdapter.ViewHolder target;

  @UiThread
  public FreshFuncAdapter$ViewHolder_ViewBinding(FreshFuncAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivMeat = Utils.findRequiredViewAsType(source, R.id.iv_meat, "field 'ivMeat'", ImageView.class);
    target.ivLife = Utils.findRequiredViewAsType(source, R.id.iv_life, "field 'ivLife'", ImageView.class);
    target.ivApple = Utils.findRequiredViewAsType(source, R.id.iv_apple, "field 'ivApple'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshFuncAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMeat = null;
    target.ivLife = null;
    target.ivApple = null;
  }
}
