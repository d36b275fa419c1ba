/*
 * Binds the follow-list fragment's RecyclerView and SmartRefreshLayout from its inflated view, and
 * clears them again on unbind.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAuchorCenterFansFollowFm_ViewBinding implements Unbinder {
  private LiveAuchorCenterFansFollowFm target;

  @UiThread
  public LiveAuchorCenterFansFollowFm_ViewBinding(LiveAuchorCenterFansFollowFm target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has another type, so the layout and these ids must match.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorCenterFansFollowFm target = this.target;
    // unbind works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
