/*
 * Binds the confirm view of a FoodReturnSuccessFragment layout so that clicks call the fragment's
 * click() method, and undoes that binding in unbind(). The constructor must run before unbind(),
 * and unbind() may run only once.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodReturnSuccessFragment_ViewBinding implements Unbinder {
  private FoodReturnSuccessFragment target;

  /**
   * Held only so unbind() can detach the click listener it set.
   */
  private View confirmView;

  @UiThread
  public FoodReturnSuccessFragment_ViewBinding(final FoodReturnSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
    confirmView = view;
    // DebouncingOnClickListener drops a second click posted in quick succession, so a double tap
    // calls click() once.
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
    FoodReturnSuccessFragment target = this.target;
    // A second unbind() throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
