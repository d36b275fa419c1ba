/*
 * Binds FoodRepayFragment's input, revise, money and confirm views from a given root view. Taps on
 * revise and confirm go to the fragment's click(View). Each lookup is required and throws if the
 * id is missing or the view has another type. The revise and confirm views are kept here so
 * unbind() can detach their listeners; unbind() nulls the four fields and may be called only once.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodRepayFragment_ViewBinding implements Unbinder {
  private FoodRepayFragment target;

  private View viewRevise;

  private View viewConfirm;

  /**
   * The fragment is bound against an explicit root view; no constructor that finds a window is
   * offered.
   */
  @UiThread
  public FoodRepayFragment_ViewBinding(final FoodRepayFragment target, View source) {
    this.target = target;

    View view;
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revise, "field 'mRevise' and method 'click'");
    target.mRevise = Utils.castView(view, R.id.revise, "field 'mRevise'", TextView.class);
    viewRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodRepayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mRevise = null;
    target.mMoney = null;
    target.mConfirm = null;

    // Both listeners capture the fragment, so removing them stops the views from keeping it
    // reachable.
    viewRevise.setOnClickListener(null);
    viewRevise = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
