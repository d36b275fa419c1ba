/*
 * Attaches the single title view of an IntegralAdapter.TitleHolder, leaving it null if the layout
 * lacks it, and clears it on unbind.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralAdapter$TitleHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.TitleHolder target;

  @UiThread
  public IntegralAdapter$TitleHolder_ViewBinding(IntegralAdapter.TitleHolder target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAdapter.TitleHolder target = this.target;
    // Only the first unbind succeeds; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
