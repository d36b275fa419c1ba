/*
 * Connects the title view, the more view and the two indicator views big_inter and small_inter of
 * a section title row to its holder. The indicators are looked up as plain View because only their
 * visibility is changed. Unbind clears all four and may run only once.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainTitleAdapter$MainTitleHolder_ViewBinding implements Unbinder {
  private MainTitleAdapter.MainTitleHolder target;

  @UiThread
  public MainTitleAdapter$MainTitleHolder_ViewBinding(MainTitleAdapter.MainTitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.discount_more, "field 'more'", TextView.class);
    target.mBig = Utils.findRequiredView(source, R.id.big_inter, "field 'mBig'");
    target.mSmall = Utils.findRequiredView(source, R.id.small_inter, "field 'mSmall'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTitleAdapter.MainTitleHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.mBig = null;
    target.mSmall = null;
  }
}
