/*
 * Binds the two views of one pay-way row onto a PayViewHolder and clears them again in unbind().
 * Both lookups are optional, so a row layout missing either id leaves that field null instead of
 * throwing; unbind() may run only once.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodPayWayAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private FoodPayWayAdapter.PayViewHolder target;

  @UiThread
  public FoodPayWayAdapter$PayViewHolder_ViewBinding(FoodPayWayAdapter.PayViewHolder target,
      View source) {
    this.target = target;

    // An optional lookup still throws if the id exists but holds a view of another type.
    target.name = Utils.findOptionalViewAsType(source, R.id.pay_way, "field 'name'", TextView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodPayWayAdapter.PayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.checkBox = null;
  }
}
