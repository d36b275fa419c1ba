/*
 * Connects the iv_img view inside an item view to ComposeContentVideoAdapter.ViewHolder.ivImg and
 * later releases it. The constructor must run before unbind, and unbind works only once.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ComposeContentVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComposeContentVideoAdapter.ViewHolder target;

  @UiThread
  public ComposeContentVideoAdapter$ViewHolder_ViewBinding(ComposeContentVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeContentVideoAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
