/*
 * Binds the QR-code dialog's image and content layout from an inflated view into the dialog's
 * fields, and unbind() later nulls both fields so the dialog stops holding those views.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodQRCodeDialog_ViewBinding implements Unbinder {
  private GroupGoodQRCodeDialog target;

  @UiThread
  public GroupGoodQRCodeDialog_ViewBinding(GroupGoodQRCodeDialog target, View source) {
    this.target = target;

    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodQRCodeDialog target = this.target;
    // Because target is cleared first, a second unbind() call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrcode = null;
    target.mLlContent = null;
  }
}
