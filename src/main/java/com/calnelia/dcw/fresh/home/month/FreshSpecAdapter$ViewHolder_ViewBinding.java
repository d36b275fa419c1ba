/*
 * ButterKnife binding for the spec row holder. It assigns the required month-card TextView to
 * tvSpec and clears it on unbind. A layout missing that id throws during binding, and a second
 * unbind throws IllegalStateException.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshSpecAdapter.ViewHolder target;

  @UiThread
  public FreshSpecAdapter$ViewHolder_ViewBinding(FreshSpecAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_month_card, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpec = null;
  }
}
