/*
 * Binds the content row holder's name, money and status text views from the row view at
 * construction and nulls them on unbind. Each lookup is optional, so a missing id leaves that
 * field null instead of failing.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CalenderCrowdFragment$ContentHolder_ViewBinding implements Unbinder {
  private CalenderCrowdFragment.ContentHolder target;

  @UiThread
  public CalenderCrowdFragment$ContentHolder_ViewBinding(CalenderCrowdFragment.ContentHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderCrowdFragment.ContentHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.money = null;
    target.status = null;
  }
}
