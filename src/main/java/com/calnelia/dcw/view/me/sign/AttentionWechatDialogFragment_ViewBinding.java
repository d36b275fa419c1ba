/*
 * Binds the three text buttons of AttentionWechatDialogFragment to its fields and sends each tap
 * to its onViewClicked(View). The dialog's onDestroyView releases the binding through unbind().
 */
package com.calnelia.dcw.view.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class AttentionWechatDialogFragment_ViewBinding implements Unbinder {
  private AttentionWechatDialogFragment target;

  private View copyView;

  private View bindView;

  private View cancelView;

  @UiThread
  public AttentionWechatDialogFragment_ViewBinding(final AttentionWechatDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each button is looked up, cast to TextView, stored on the fragment and given a debouncing
    // listener, so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's button fields and detaches the listeners that capture the fragment; a
   * second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttentionWechatDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopy = null;
    target.tvBind = null;
    target.tvCancel = null;

    copyView.setOnClickListener(null);
    copyView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
