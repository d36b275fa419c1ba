/*
 * Butter Knife binding for WaitPayPostageFragment. The constructor finds the recycler and the
 * refresh layout in the inflated view and assigns them to the fragment's fields. unbind clears
 * those fields and its own target.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitPayPostageFragment_ViewBinding implements Unbinder {
  private WaitPayPostageFragment target;

  @UiThread
  public WaitPayPostageFragment_ViewBinding(WaitPayPostageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view has another type, so a
    // layout change surfaces here at bind time.
    target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.record_recycler, "field 'mRecordRecycler'", RecyclerView.class);
    target.mRecordSmartrefresh = Utils.findRequiredViewAsType(source, R.id.record_smartrefresh, "field 'mRecordSmartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayPostageFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRecycler = null;
    target.mRecordSmartrefresh = null;
  }
}
