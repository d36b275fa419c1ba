/*
 * Wires the dialog's views to its fields and routes clicks on the four buttons to onViewClicked,
 * then undoes both in unbind. The constructor must run after the layout is inflated, since each
 * lookup fails when a required view is absent.
 */
package com.calnelia.dcw.view.strict.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShoppingCartChooseBuyNumDialog_ViewBinding implements Unbinder {
  private ShoppingCartChooseBuyNumDialog target;

  /**
   * Each clickable view is kept so unbind can detach its listener after the dialog's fields are
   * nulled.
   */
  private View viewReduce;

  private View viewIncrease;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public ShoppingCartChooseBuyNumDialog_ViewBinding(final ShoppingCartChooseBuyNumDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewReduce = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's debounce
    // has been reset, so rapid taps on plus or minus do not all register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text field takes no click listener; only its type is checked.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
    target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartChooseBuyNumDialog target = this.target;
    // A second unbind throws, so the dialog must call it exactly once per bind, which
    // onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReduce = null;
    target.etCount = null;
    target.tvIncrease = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Listeners are removed so the views stop holding references to the dialog.
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
