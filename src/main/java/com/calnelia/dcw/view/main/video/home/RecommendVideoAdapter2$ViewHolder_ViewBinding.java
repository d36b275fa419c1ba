/*
 * Connects a RecommendVideoAdapter2.ViewHolder to its inflated view. The constructor looks up
 * R.id.recycler_view and stores it, and unbind clears it. A second unbind throws
 * IllegalStateException, because the first call nulls the target.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendVideoAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RecommendVideoAdapter2.ViewHolder target;

  @UiThread
  public RecommendVideoAdapter2$ViewHolder_ViewBinding(RecommendVideoAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
