/*
 * Binds the icon and name views of FreshFuncZoneAdapter.ViewHolder to R.id.iv_item and
 * R.id.tv_item_name in the row, and clears both on unbind.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshFuncZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshFuncZoneAdapter.ViewHolder target;

  @UiThread
  public FreshFuncZoneAdapter$ViewHolder_ViewBinding(FreshFuncZoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: if either view is missing or of another type, binding fails with an
    // exception naming the field.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshFuncZoneAdapter.ViewHolder target = this.target;
    // Unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvItemName = null;
  }
}
