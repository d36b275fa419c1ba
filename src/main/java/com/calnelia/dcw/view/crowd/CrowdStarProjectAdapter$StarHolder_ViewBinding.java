/*
 * Connects the star section's row holder to the horizontal list in its inflated layout and later
 * detaches it; unbind hands the field back to null once and throws if called again.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdStarProjectAdapter$StarHolder_ViewBinding implements Unbinder {
  private CrowdStarProjectAdapter.StarHolder target;

  @UiThread
  public CrowdStarProjectAdapter$StarHolder_ViewBinding(CrowdStarProjectAdapter.StarHolder target,
      View source) {
    this.target = target;

    // This is a required lookup, so a row layout lacking this id throws here rather than leaving
    // the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdStarProjectAdapter.StarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
