/*
 * Binds the four views of one discount item holder and later releases them. The constructor looks
 * up each view in the item view by id and type and stores it in the holder's fields. unbind nulls
 * those fields and the stored target, so it can run only once after construction.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainDiscountAdapter$MainDiscountHolder_ViewBinding implements Unbinder {
  private MainDiscountAdapter.MainDiscountHolder target;

  @UiThread
  public MainDiscountAdapter$MainDiscountHolder_ViewBinding(MainDiscountAdapter.MainDiscountHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type; the
    // quoted text names the field in that error.
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", ImageView.class);
    target.firstNow = Utils.findRequiredViewAsType(source, R.id.first_now, "field 'firstNow'", TextView.class);
    target.firstAfter = Utils.findRequiredViewAsType(source, R.id.first_after, "field 'firstAfter'", TextView.class);
    target.discountOne = Utils.findRequiredViewAsType(source, R.id.discount_one, "field 'discountOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDiscountAdapter.MainDiscountHolder target = this.target;
    // A second unbind call finds target already null and fails here rather than silently nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
    target.firstNow = null;
    target.firstAfter = null;
    target.discountOne = null;
  }
}
