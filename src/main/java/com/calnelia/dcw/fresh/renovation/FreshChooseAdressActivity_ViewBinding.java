/*
 * Binds the address picker activity's status view and RecyclerView by id and clears both on
 * unbind, which may run only once.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.MultipleStatusView;

public class FreshChooseAdressActivity_ViewBinding implements Unbinder {
  private FreshChooseAdressActivity target;

  @UiThread
  public FreshChooseAdressActivity_ViewBinding(FreshChooseAdressActivity target) {
    // When no root view is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshChooseAdressActivity_ViewBinding(FreshChooseAdressActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id fails here rather than leaving a
    // null field.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshChooseAdressActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
  }
}
