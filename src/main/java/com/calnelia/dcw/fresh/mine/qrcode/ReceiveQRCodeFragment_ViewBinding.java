/*
 * Links ReceiveQRCodeFragment's three view fields to its layout. The constructor looks up each
 * view by id as a required view of the given type and assigns it to the fragment. unbind sets
 * those fields and the stored target to null.
 */
package com.calnelia.dcw.fresh.mine.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ReceiveQRCodeFragment_ViewBinding implements Unbinder {
  private ReceiveQRCodeFragment target;

  @UiThread
  public ReceiveQRCodeFragment_ViewBinding(ReceiveQRCodeFragment target, View source) {
    this.target = target;

    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveQRCodeFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCode = null;
    target.mCount = null;
    target.mOrder = null;
  }
}
