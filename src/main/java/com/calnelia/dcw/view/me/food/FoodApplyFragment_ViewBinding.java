/*
 * Binds FoodApplyFragment's image view and routes clicks on the apply view to the fragment's click
 * method, and undoes both on unbind.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodApplyFragment_ViewBinding implements Unbinder {
  private FoodApplyFragment target;

  private View viewApply;

  @UiThread
  public FoodApplyFragment_ViewBinding(final FoodApplyFragment target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.apply, "method 'click'");
    viewApply = view;
    // The DebouncingOnClickListener base class drops a click that arrives while a previous one is
    // still being handled, so rapid taps call click only once.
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
    FoodApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    // The listener holds the fragment, so it is removed and the view reference dropped to let both
    // be released.
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
