/*
 * Binds the single name TextView of a StrictULikeHeadViewHolder by id in the constructor and
 * clears it in unbind. A missing id throws at bind time, and a second unbind throws because target
 * is already null.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictULikeHeadAdapter$StrictULikeHeadViewHolder_ViewBinding implements Unbinder {
  private StrictULikeHeadAdapter.StrictULikeHeadViewHolder target;

  @UiThread
  public StrictULikeHeadAdapter$StrictULikeHeadViewHolder_ViewBinding(
      StrictULikeHeadAdapter.StrictULikeHeadViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictULikeHeadAdapter.StrictULikeHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
