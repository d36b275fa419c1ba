/*
 * Finds the title TextView inside a title row's view and stores it in the holder, and sets it back
 * to null on unbind.
 */
package com.calnelia.dcw.view.strict.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LandlordTitleAdapter$LandlordTitleHolder_ViewBinding implements Unbinder {
  private LandlordTitleAdapter.LandlordTitleHolder target;

  @UiThread
  public LandlordTitleAdapter$LandlordTitleHolder_ViewBinding(LandlordTitleAdapter.LandlordTitleHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row has no view with this id or that view is not a
    // TextView, and the error names the mName field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandlordTitleAdapter.LandlordTitleHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
