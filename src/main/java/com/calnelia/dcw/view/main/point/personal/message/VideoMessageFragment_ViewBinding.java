/*
 * Connects VideoMessageFragment's two view fields to the views with ids recyclerView and
 * smart_refresh inside the given root, and clears them again in unbind. findRequiredViewAsType
 * fails if a view is missing or has another type, and the field description is passed along for
 * its error message.
 */
package com.calnelia.dcw.view.main.point.personal.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoMessageFragment_ViewBinding implements Unbinder {
  private VideoMessageFragment target;

  @UiThread
  public VideoMessageFragment_ViewBinding(VideoMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMessageFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
