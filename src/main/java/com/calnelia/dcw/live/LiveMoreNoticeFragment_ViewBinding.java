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
 * Binds the recycler view and refresh layout of LiveMoreNoticeFragment from the inflated source
 * view; unbind sets both back to null.
 */
public class LiveMoreNoticeFragment_ViewBinding implements Unbinder {
  private LiveMoreNoticeFragment target;

  @UiThread
  public LiveMoreNoticeFragment_ViewBinding(LiveMoreNoticeFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, with the quoted
    // field named in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMoreNoticeFragment target = this.target;
    // Because this.target is nulled on the first call, any later unbind throws here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
