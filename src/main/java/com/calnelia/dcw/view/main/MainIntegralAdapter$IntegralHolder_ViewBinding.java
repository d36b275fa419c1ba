/*
 * Connects the holder's recyclerView field to the view with id recyclerView inside the item view
 * when the binding is built, and clears that field again on unbind.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainIntegralAdapter$IntegralHolder_ViewBinding implements Unbinder {
  private MainIntegralAdapter.IntegralHolder target;

  @UiThread
  public MainIntegralAdapter$IntegralHolder_ViewBinding(MainIntegralAdapter.IntegralHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIntegralAdapter.IntegralHolder target = this.target;
    // The target is read into a local before the field is nulled, so the holder's field can still
    // be cleared; a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
