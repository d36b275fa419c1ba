/*
 * Binds the five text cells of one investment row into an InvestHolder: serial, name, copies,
 * money and time. Each lookup is optional, so a missing id leaves that field null instead of
 * throwing. unbind clears all five fields and throws IllegalStateException on a second call,
 * because target is nulled on the first.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class InvestFragment$InvestHolder_ViewBinding implements Unbinder {
  private InvestFragment.InvestHolder target;

  @UiThread
  public InvestFragment$InvestHolder_ViewBinding(InvestFragment.InvestHolder target, View source) {
    // These ids match the header cells in InvestFragment's layout, but this binding searches only
    // the row view passed in.
    this.target = target;

    target.serial = Utils.findOptionalViewAsType(source, R.id.serial, "field 'serial'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.copies = Utils.findOptionalViewAsType(source, R.id.copies, "field 'copies'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment.InvestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serial = null;
    target.name = null;
    target.copies = null;
    target.money = null;
    target.time = null;
  }
}
