/*
 * Looks up the fragment's RecyclerView in the inflated view and clears it again on unbind; unbind
 * works once, because the first call drops the target.
 */
package com.calnelia.dcw.view.strict.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LandlordListFragment_ViewBinding implements Unbinder {
  private LandlordListFragment target;

  @UiThread
  public LandlordListFragment_ViewBinding(LandlordListFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id, or with a view of another type, fails
    // at binding with an error naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandlordListFragment target = this.target;
    // A second unbind lands here, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
