/*
 * Looks up ChooseStoreCityFragment's RecyclerView in its layout and sets it back to null on
 * unbind.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseStoreCityFragment_ViewBinding implements Unbinder {
  private ChooseStoreCityFragment target;

  @UiThread
  public ChooseStoreCityFragment_ViewBinding(ChooseStoreCityFragment target, View source) {
    this.target = target;

    // Required lookup: a missing view, or one of the wrong type, fails at binding with an error
    // naming the recyclerView field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoreCityFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
