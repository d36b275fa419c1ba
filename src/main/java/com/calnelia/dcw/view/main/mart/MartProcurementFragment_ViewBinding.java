/*
 * Binds the fragment's RecyclerView by id, throwing if it is missing or of another type, and nulls
 * it on unbind; a second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.mart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MartProcurementFragment_ViewBinding implements Unbinder {
  private MartProcurementFragment target;

  @UiThread
  public MartProcurementFragment_ViewBinding(MartProcurementFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MartProcurementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
