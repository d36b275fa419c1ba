/*
 * Binds the StrictHeaderAdapter.ViewHolder fields by id and clears them on unbind, which may run
 * only once. tvName and tvDesc use the optional lookup and stay null when the layout lacks those
 * ids, while llMore is required and a missing ll_more fails when the binding is built.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictHeaderAdapter.ViewHolder target;

  @UiThread
  public StrictHeaderAdapter$ViewHolder_ViewBinding(StrictHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StrictHeaderAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.llMore = null;
  }
}
