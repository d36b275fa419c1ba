// Generated code from Butter Knife. Do not modify!
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the refresh layout and recycler view of LiveMoreHotFragment from the inflated source view;
 * unbind sets them back to null.
 */
public class LiveMoreHotFragment_ViewBinding implements Unbinder {
  private LiveMoreHotFragment target;

  @UiThread
  public LiveMoreHotFragment_ViewBinding(LiveMoreHotFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view has another type, naming the
    // quoted field in the message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMoreHotFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
