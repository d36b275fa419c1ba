/*
 * Binds and releases the views of one StartAdapter row holder. The constructor looks up each view
 * in the row by id and stores it in the matching holder field, and unbind sets those fields back
 * to null. Every lookup is optional, so a layout without one of the ids leaves that field null
 * instead of failing.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StartAdapter$StartViewHolder_ViewBinding implements Unbinder {
  private StartAdapter.StartViewHolder target;

  /**
   * The holder is kept as target so that unbind later clears the same fields this constructor
   * filled.
   */
  @UiThread
  public StartAdapter$StartViewHolder_ViewBinding(StartAdapter.StartViewHolder target, View source) {
    this.target = target;

    target.mTab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'mTab'", ImageView.class);
    target.mImage = Utils.findOptionalViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findOptionalViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findOptionalViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mSpecMoney = Utils.findOptionalViewAsType(source, R.id.spec_money, "field 'mSpecMoney'", TextView.class);
    target.mHour = Utils.findOptionalViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
    target.mMinute = Utils.findOptionalViewAsType(source, R.id.minute, "field 'mMinute'", TextView.class);
    target.mSecond = Utils.findOptionalViewAsType(source, R.id.second, "field 'mSecond'", TextView.class);
    target.mRemind = Utils.findOptionalViewAsType(source, R.id.remind, "field 'mRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAdapter.StartViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first one has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any repeated call hit the check
    // above.
    this.target = null;

    target.mTab = null;
    target.mImage = null;
    target.mName = null;
    target.mMoney = null;
    target.mSpecMoney = null;
    target.mHour = null;
    target.mMinute = null;
    target.mSecond = null;
    target.mRemind = null;
  }
}
