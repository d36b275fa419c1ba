/*
 * Binds MainCircleFragment's RecyclerView field to the view with ID recyclerView, and clears it on
 * unbind.
 */
package com.calnelia.dcw.view.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainCircleFragment_ViewBinding implements Unbinder {
  private MainCircleFragment target;

  @UiThread
  public MainCircleFragment_ViewBinding(MainCircleFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCircleFragment target = this.target;
    // Unbinding twice throws. The target is cleared before the field, so the binding keeps no
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
