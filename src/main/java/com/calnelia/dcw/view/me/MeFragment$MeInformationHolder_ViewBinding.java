/*
 * Binds the order and invest layouts of an information holder through required lookups, and clears
 * both in unbind. A missing id makes construction throw, and a second unbind throws too.
 */
package com.calnelia.dcw.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MeFragment$MeInformationHolder_ViewBinding implements Unbinder {
  private MeFragment.MeInformationHolder holder;

  @UiThread
  public MeFragment$MeInformationHolder_ViewBinding(MeFragment.MeInformationHolder target,
      View source) {
    this.holder = target;

    // Both lookups are required and must resolve to a LinearLayout, or construction fails.
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", LinearLayout.class);
    target.invest = Utils.findRequiredViewAsType(source, R.id.invest, "field 'invest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment.MeInformationHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.order = null;
    target.invest = null;
  }
}
