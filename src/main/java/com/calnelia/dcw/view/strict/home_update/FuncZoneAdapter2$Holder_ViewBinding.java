/*
 * Copies the item image and name views from an inflated function-zone row into its Holder fields
 * and clears them on unbind. A missing or wrongly typed view makes the constructor throw, and a
 * second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FuncZoneAdapter2$Holder_ViewBinding implements Unbinder {
  private FuncZoneAdapter2.Holder target;

  @UiThread
  public FuncZoneAdapter2$Holder_ViewBinding(FuncZoneAdapter2.Holder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuncZoneAdapter2.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail at the check above
    // instead of clearing the fields twice.
    this.target = null;

    target.ivItem = null;
    target.tvItemName = null;
  }
}
