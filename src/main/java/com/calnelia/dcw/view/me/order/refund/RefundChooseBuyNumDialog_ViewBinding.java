/*
 * Connects a RefundChooseBuyNumDialog to its inflated layout. It looks up the six views by id and
 * stores them in the dialog's fields. All four buttons route clicks to onViewClicked, while the
 * count field and the title are stored without listeners. unbind undoes the wiring once and
 * refuses a second call.
 */
package com.calnelia.dcw.view.me.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RefundChooseBuyNumDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private RefundChooseBuyNumDialog target;

  /**
   * Button views are kept so that unbind can remove their click listeners.
   */
  private View viewReduce;
  private View viewIncrease;
  private View viewCancel;
  private View viewConfirm;

  @UiThread
  public RefundChooseBuyNumDialog_ViewBinding(final RefundChooseBuyNumDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing or mistyped id produces a
    // readable binding error.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewReduce = view;
    // A debouncing listener suppresses rapid repeated clicks, so a double tap on confirm cannot
    // post the count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is needed here, so the view is stored only in the dialog.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundChooseBuyNumDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after its view is destroyed.
    target.tvReduce = null;
    target.etCount = null;
    target.tvIncrease = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;

    // Removing the listeners drops each anonymous listener's reference back to the dialog.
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
