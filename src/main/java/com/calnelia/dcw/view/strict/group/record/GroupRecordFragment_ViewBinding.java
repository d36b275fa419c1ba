/*
 * Binds and releases the recycler and refresh views of a GroupRecordFragment. unbind sets both
 * back to null and throws IllegalStateException when called twice.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupRecordFragment_ViewBinding implements Unbinder {
  private GroupRecordFragment target;

  @UiThread
  public GroupRecordFragment_ViewBinding(GroupRecordFragment target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is absent or the view has a
    // different type, so the layout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
