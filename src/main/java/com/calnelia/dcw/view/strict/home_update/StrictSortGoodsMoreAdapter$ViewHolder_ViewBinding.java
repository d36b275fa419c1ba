/*
 * Binds the single "more" label of a StrictSortGoodsMoreAdapter.ViewHolder and releases it on
 * unbind. The lookup throws if tv_more is missing or is not a TextView, and a second unbind fails
 * because target is already null.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSortGoodsMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictSortGoodsMoreAdapter.ViewHolder target;

  @UiThread
  public StrictSortGoodsMoreAdapter$ViewHolder_ViewBinding(StrictSortGoodsMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSortGoodsMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
  }
}
