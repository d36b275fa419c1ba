/*
 * Looks up the fragment's two recycler views, two arrow images and month title in the given root
 * and stores them on the fragment. Each lookup is required, so a layout lacking one of these ids,
 * or holding a different view type there, fails while binding. unbind nulls the same fields.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CalenderCrowdFragment_ViewBinding implements Unbinder {
  private CalenderCrowdFragment target;

  @UiThread
  public CalenderCrowdFragment_ViewBinding(CalenderCrowdFragment target, View source) {
    this.target = target;

    target.mHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.header_recyclerView, "field 'mHeaderRecyclerView'", RecyclerView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", ImageView.class);
    // The title uses the id date, the same id DateViewHolder finds inside each grid cell of a
    // separate layout.
    target.mTimeTitle = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTimeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderCrowdFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderRecyclerView = null;
    target.mContentRecyclerView = null;
    target.mLeft = null;
    target.mRight = null;
    target.mTimeTitle = null;
  }
}
