/*
 * Looks up the image, integral, money and buy views in one gift item view and stores them on the
 * gift view holder. Unbind drops all four references and may run only once per binding.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainIntegralAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private MainIntegralAdapter.IntegralViewHolder target;

  @UiThread
  public MainIntegralAdapter$IntegralViewHolder_ViewBinding(
      MainIntegralAdapter.IntegralViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the item layout has no view with
    // that id, so the gift layout must contain all four ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIntegralAdapter.IntegralViewHolder target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.integral = null;
    target.money = null;
    target.buy = null;
  }
}
