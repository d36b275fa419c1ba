/*
 * Binds SetNameFragment's text field and clear icon to their views in the layout, failing during
 * binding if either is missing or has the wrong type. unbind nulls both fields and may be called
 * only once.
 */
package com.calnelia.dcw.view.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SetNameFragment_ViewBinding implements Unbinder {
  private SetNameFragment target;

  @UiThread
  public SetNameFragment_ViewBinding(SetNameFragment target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mName'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNameFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mClose = null;
  }
}
