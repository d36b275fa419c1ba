/*
 * Connects IdentityCardFragment to its layout. It binds the name and ID EditTexts and sends
 * debounced taps on the next button to target.click(). unbind clears these and may be called only
 * once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IdentityCardFragment_ViewBinding implements Unbinder {
  private IdentityCardFragment target;

  private View viewNext;

  @UiThread
  public IdentityCardFragment_ViewBinding(final IdentityCardFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCart'", EditText.class);
    // The next button is not a fragment field. It is held here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCardFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCart = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
