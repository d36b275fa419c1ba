/*
 * Finds the fragment's video list and top view in the given root view and stores them on the
 * fragment. unbind then clears both fields.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoPlayFragment1_ViewBinding implements Unbinder {
  private VideoPlayFragment1 target;

  @UiThread
  public VideoPlayFragment1_ViewBinding(VideoPlayFragment1 target, View source) {
    this.target = target;

    // Throws if the root view has no view with this ID, or if the view found has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment1 target = this.target;
    // Unbinding is allowed only once, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopView = null;
  }
}
