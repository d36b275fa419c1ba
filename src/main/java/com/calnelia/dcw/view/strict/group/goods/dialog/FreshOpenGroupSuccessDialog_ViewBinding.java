/*
 * Binds FreshOpenGroupSuccessDialog's share text, date text and close icon from the inflated view.
 * It routes clicks on the share text and the close icon to the dialog's onViewClicked, and unbind
 * clears the references and listeners.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshOpenGroupSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind then throws.
   */
  private FreshOpenGroupSuccessDialog target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View shareView;

  private View cancelView;

  @UiThread
  public FreshOpenGroupSuccessDialog_ViewBinding(final FreshOpenGroupSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id. A layout change
    // that drops a view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not trigger
    // two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    cancelView = view;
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
    FreshOpenGroupSuccessDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mTvDate = null;
    target.mIvCancle = null;

    // Detaching the listeners drops their references to the dialog, so the destroyed fragment is
    // not kept alive by its views.
    shareView.setOnClickListener(null);
    shareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
