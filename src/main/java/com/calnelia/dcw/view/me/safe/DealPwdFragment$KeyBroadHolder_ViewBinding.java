/*
 * Binds a KeyBroadHolder's digit TextView. The constructor finds it in the item view by id and
 * assigns it, and unbind() sets it to null, after which another unbind() throws.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DealPwdFragment$KeyBroadHolder_ViewBinding implements Unbinder {
  private DealPwdFragment.KeyBroadHolder target;

  @UiThread
  public DealPwdFragment$KeyBroadHolder_ViewBinding(DealPwdFragment.KeyBroadHolder target,
      View source) {
    this.target = target;

    // This lookup fails if R.id.num is missing or is not a TextView, so the digit-cell layout must
    // provide it.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealPwdFragment.KeyBroadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
  }
}
