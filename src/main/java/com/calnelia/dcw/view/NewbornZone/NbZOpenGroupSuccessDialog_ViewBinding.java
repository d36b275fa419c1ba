/*
 * Connects NbZOpenGroupSuccessDialog's share button, date text and cancel icon to its fields. Both
 * taps are sent to onViewClicked through a DebouncingOnClickListener, which ignores a tap that
 * comes too soon after the previous one. unbind sets the three fields to null and removes both
 * click listeners. Because the stored target is cleared as well, a second unbind throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NbZOpenGroupSuccessDialog_ViewBinding implements Unbinder {
  private NbZOpenGroupSuccessDialog target;

  /**
   * The clickable views are kept here so unbind can remove the listeners it set, even after the
   * target's fields have been cleared.
   */
  private View viewTvShare;

  private View viewIvCancle;

  @UiThread
  public NbZOpenGroupSuccessDialog_ViewBinding(final NbZOpenGroupSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    viewIvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NbZOpenGroupSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mTvDate = null;
    target.mIvCancle = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
  }
}
