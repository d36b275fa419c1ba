/*
 * Binds recycler_view and smart_refresh from the inflated view into FreshSpellGroupChildFragment
 * with ButterKnife, and unbind clears both fields.
 */
package com.calnelia.dcw.fresh.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshSpellGroupChildFragment_ViewBinding implements Unbinder {
  private FreshSpellGroupChildFragment target;

  @UiThread
  public FreshSpellGroupChildFragment_ViewBinding(FreshSpellGroupChildFragment target, View source) {
    this.target = target;

    // An absent view, or one of another type, makes this fail with an exception that names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellGroupChildFragment target = this.target;
    // target is set to null on the first unbind, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
