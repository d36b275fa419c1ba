/*
 * Binds and releases the views of one TodayAdapter row holder, including its ProgressBar. The
 * constructor looks up each view by id and stores it in the matching holder field, and unbind sets
 * them back to null. Every lookup is optional, so a layout without one of the ids leaves that
 * field null rather than throwing during binding.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class TodayAdapter$TodayViewHolder_ViewBinding implements Unbinder {
  private TodayAdapter.TodayViewHolder target;

  /**
   * The holder is kept as target so that unbind later clears exactly the fields this constructor
   * filled.
   */
  @UiThread
  public TodayAdapter$TodayViewHolder_ViewBinding(TodayAdapter.TodayViewHolder target, View source) {
    this.target = target;

    target.mTab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'mTab'", ImageView.class);
    target.mImage = Utils.findOptionalViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findOptionalViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findOptionalViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mSpecMoney = Utils.findOptionalViewAsType(source, R.id.spec_money, "field 'mSpecMoney'", TextView.class);
    target.mHasBuy = Utils.findOptionalViewAsType(source, R.id.has_buy, "field 'mHasBuy'", TextView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPercent = Utils.findOptionalViewAsType(source, R.id.percent, "field 'mPercent'", TextView.class);
    target.mBuy = Utils.findOptionalViewAsType(source, R.id.buy, "field 'mBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayAdapter.TodayViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated call fail at the check above.
    this.target = null;

    target.mTab = null;
    target.mImage = null;
    target.mName = null;
    target.mMoney = null;
    target.mSpecMoney = null;
    target.mHasBuy = null;
    target.mProgressBar = null;
    target.mPercent = null;
    target.mBuy = null;
  }
}
