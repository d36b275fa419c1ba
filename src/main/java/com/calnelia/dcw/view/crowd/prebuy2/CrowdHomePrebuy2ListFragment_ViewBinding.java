/*
 * Connects a CrowdHomePrebuy2ListFragment to its layout by looking up the recyclerView and
 * multiplestatusview ids in source and storing them in the fragment's fields; unbind nulls those
 * fields so the views can be released.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.MultipleStatusView;

public class CrowdHomePrebuy2ListFragment_ViewBinding implements Unbinder {
  private CrowdHomePrebuy2ListFragment target;

  @UiThread
  public CrowdHomePrebuy2ListFragment_ViewBinding(CrowdHomePrebuy2ListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdHomePrebuy2ListFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
  }
}
