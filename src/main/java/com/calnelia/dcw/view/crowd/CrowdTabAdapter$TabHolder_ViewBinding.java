/*
 * Connects the tab holder's four text views to its layout and nulls them on unbind; a second
 * unbind throws.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdTabAdapter$TabHolder_ViewBinding implements Unbinder {
  private CrowdTabAdapter.TabHolder target;

  @UiThread
  public CrowdTabAdapter$TabHolder_ViewBinding(CrowdTabAdapter.TabHolder target, View source) {
    this.target = target;

    // All four lookups are required, so the tab layout must contain every id or construction
    // throws before bindTabHolder attaches listeners.
    target.mData = Utils.findRequiredViewAsType(source, R.id.data, "field 'mData'", TextView.class);
    target.mProject = Utils.findRequiredViewAsType(source, R.id.project, "field 'mProject'", TextView.class);
    target.mStartCrowd = Utils.findRequiredViewAsType(source, R.id.start_crowd, "field 'mStartCrowd'", TextView.class);
    target.mPreheat = Utils.findRequiredViewAsType(source, R.id.preheat, "field 'mPreheat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdTabAdapter.TabHolder target = this.target;
    // target is cleared before the fields, so the guard catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mData = null;
    target.mProject = null;
    target.mStartCrowd = null;
    target.mPreheat = null;
  }
}
