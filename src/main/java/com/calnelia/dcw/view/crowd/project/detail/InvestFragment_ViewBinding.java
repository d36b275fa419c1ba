/*
 * Binds InvestFragment's list, its five header cells and the invest_container scroll view from the
 * fragment's root. All seven lookups are required, so a missing id or wrong view type makes
 * binding throw with the field name in the message. unbind nulls the same seven fields and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.mcoy.DynamicScrollView;

public class InvestFragment_ViewBinding implements Unbinder {
  /**
   * target is the only state; nulling it in unbind is what marks the binding as cleared.
   */
  private InvestFragment target;

  @UiThread
  public InvestFragment_ViewBinding(InvestFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSerial = Utils.findRequiredViewAsType(source, R.id.serial, "field 'mSerial'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCopies = Utils.findRequiredViewAsType(source, R.id.copies, "field 'mCopies'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mInvestContainer = Utils.findRequiredViewAsType(source, R.id.invest_container, "field 'mInvestContainer'", DynamicScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSerial = null;
    target.mName = null;
    target.mCopies = null;
    target.mMoney = null;
    target.mTime = null;
    target.mInvestContainer = null;
  }
}
