/*
 * Looks up the evaluation fragment's list view and top text view by id in the inflated layout and
 * stores them in the fragment's fields. Unbind nulls both fields again. The lookups are required,
 * so a layout missing either id fails at bind time, not later.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityDetailEvaluateFragment_ViewBinding implements Unbinder {
  private CommodityDetailEvaluateFragment target;

  @UiThread
  public CommodityDetailEvaluateFragment_ViewBinding(CommodityDetailEvaluateFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.evaluate_recycler_view, "field 'recyclerView'",
            RecyclerView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailEvaluateFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target first is what makes a second unbind call hit the exception above
    // instead of silently nulling fields again.
    this.target = null;

    target.recyclerView = null;
    target.mTvTop = null;
  }
}
