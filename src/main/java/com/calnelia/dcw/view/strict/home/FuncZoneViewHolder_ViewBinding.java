/*
 * Fills a FuncZoneViewHolder's two view fields by looking up their ids in the given root view and
 * casting each one, and clears them again when unbind is called.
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

public class FuncZoneViewHolder_ViewBinding implements Unbinder {
  private FuncZoneViewHolder target;

  @UiThread
  public FuncZoneViewHolder_ViewBinding(FuncZoneViewHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuncZoneViewHolder target = this.target;
    // Unbind works only once, because the target is nulled first and a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvItemName = null;
  }
}
