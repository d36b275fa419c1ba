/*
 * Connects GroupGoodsJoinSuccessDialog to its layout: the constructor finds the share button and
 * close icon by id, assigns them to the dialog's fields and routes both taps to onViewClicked.
 * unbind clears the fields and listeners, and calling it a second time throws.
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

public class GroupGoodsJoinSuccessDialog_ViewBinding implements Unbinder {
  private GroupGoodsJoinSuccessDialog target;

  /**
   * Kept so unbind can detach the listener from this exact view.
   */
  private View shareButtonView;
  private View cancelButtonView;

  @UiThread
  public GroupGoodsJoinSuccessDialog_ViewBinding(final GroupGoodsJoinSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareButtonView = view;
    // The debouncing listener ignores rapid repeated taps, which keeps a double tap from sending
    // two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    cancelButtonView = view;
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
    GroupGoodsJoinSuccessDialog target = this.target;
    // Guards against a second unbind, for example if onDestroyView ran twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mIvCancle = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
