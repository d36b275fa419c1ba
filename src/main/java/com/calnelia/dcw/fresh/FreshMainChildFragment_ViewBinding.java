/*
 * Links FreshMainChildFragment's recyclerView field to the view with the recycler_view id in the
 * given source view, and clears it in unbind.
 */
package com.calnelia.dcw.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMainChildFragment_ViewBinding implements Unbinder {
  private FreshMainChildFragment target;

  @UiThread
  public FreshMainChildFragment_ViewBinding(FreshMainChildFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or is not a RecyclerView, so the field is set once construction
    // succeeds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshMainChildFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
