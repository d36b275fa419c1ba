/*
 * Attaches the six views of an IntegralAdapter.ContentHolder found in a goods row, and clears them
 * again on unbind. The lookups are optional, so any id absent from the layout leaves its field
 * null.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralAdapter$ContentHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.ContentHolder target;

  @UiThread
  public IntegralAdapter$ContentHolder_ViewBinding(IntegralAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The score field is filled from the view with id integral, not from one named score.
    target.score = Utils.findOptionalViewAsType(source, R.id.integral, "field 'score'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.exchange = Utils.findOptionalViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
    target.none = Utils.findOptionalViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAdapter.ContentHolder target = this.target;
    // Only the first unbind succeeds. It nulls target before clearing the holder's fields, so a
    // repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.score = null;
    target.money = null;
    target.exchange = null;
    target.none = null;
  }
}
