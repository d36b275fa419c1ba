/*
 * Connects an add-tile holder to its layout: the constructor finds the required ll_add view and
 * stores it in llAdd, and unbind clears that field.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class EditPictureAdapter$CameraAddViewHolder_ViewBinding implements Unbinder {
  private EditPictureAdapter.CameraAddViewHolder target;

  @UiThread
  public EditPictureAdapter$CameraAddViewHolder_ViewBinding(
      EditPictureAdapter.CameraAddViewHolder target, View source) {
    this.target = target;

    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPictureAdapter.CameraAddViewHolder target = this.target;
    // Because target is nulled below, a second unbind throws here, so each binding can be undone
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;
  }
}
