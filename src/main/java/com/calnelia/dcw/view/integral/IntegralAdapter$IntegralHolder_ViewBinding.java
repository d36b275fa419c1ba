/*
 * Attaches the score and exchange-history text views of an IntegralAdapter.IntegralHolder and
 * clears them on unbind; a view missing from the layout is left null.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralAdapter$IntegralHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.IntegralHolder target;

  @UiThread
  public IntegralAdapter$IntegralHolder_ViewBinding(IntegralAdapter.IntegralHolder target,
      View source) {
    this.target = target;

    target.score = Utils.findOptionalViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // The exchange field comes from the exchange_history id. IntegralAdapter gives it a click
    // handler that opens the history screen.
    target.exchange = Utils.findOptionalViewAsType(source, R.id.exchange_history, "field 'exchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAdapter.IntegralHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score = null;
    target.exchange = null;
  }
}
