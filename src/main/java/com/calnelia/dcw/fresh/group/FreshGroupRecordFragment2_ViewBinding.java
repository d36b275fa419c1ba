/*
 * Binds fl_container and fab_camera from the inflated view into FreshGroupRecordFragment2 with
 * ButterKnife, and unbind clears them again.
 */
package com.calnelia.dcw.fresh.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshGroupRecordFragment2_ViewBinding implements Unbinder {
  private FreshGroupRecordFragment2 target;

  @UiThread
  public FreshGroupRecordFragment2_ViewBinding(FreshGroupRecordFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or is
    // of another type.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.fabCamera = Utils.findRequiredViewAsType(source, R.id.fab_camera, "field 'fabCamera'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshGroupRecordFragment2 target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.fabCamera = null;
  }
}
