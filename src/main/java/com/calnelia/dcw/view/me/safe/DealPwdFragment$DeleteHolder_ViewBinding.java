/*
 * Binds a DeleteHolder's views. The constructor finds the FrameLayout and the ImageView in the
 * item view by id and assigns them to the holder, and unbind() later sets both fields to null.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DealPwdFragment$DeleteHolder_ViewBinding implements Unbinder {
  private DealPwdFragment.DeleteHolder target;

  @UiThread
  public DealPwdFragment$DeleteHolder_ViewBinding(DealPwdFragment.DeleteHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or holds another view type, so the shared
    // delete-item layout must contain both views.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", FrameLayout.class);
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealPwdFragment.DeleteHolder target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.deleteIcon = null;
  }
}
