/*
 * Wires GroupGoodsExcellentShareDialog to its inflated layout: the constructor looks up the share
 * button, date label and close icon by id and stores them in the dialog's fields. Both clickable
 * views route taps to onViewClicked through debouncing listeners. unbind reverses all of this and
 * may be called only once.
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

public class GroupGoodsExcellentShareDialog_ViewBinding implements Unbinder {
  private GroupGoodsExcellentShareDialog target;

  /**
   * Held only so unbind can remove the click listener and drop the reference.
   */
  private View shareButtonView;
  private View cancelButtonView;

  @UiThread
  public GroupGoodsExcellentShareDialog_ViewBinding(final GroupGoodsExcellentShareDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout and the dialog's fields
    // must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareButtonView = view;
    // A debouncing listener collapses rapid repeated taps, so one quick double tap does not report
    // a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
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
    GroupGoodsExcellentShareDialog target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the dialog's onResponseSuccess relies on to skip work after
    // teardown.
    target.mTvShare = null;
    target.mTvDate = null;
    target.mIvCancle = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
