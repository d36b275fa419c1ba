/*
 * A ButterKnife view binding, created when ButterKnife.bind runs in the dialog's onCreateView,
 * finds the count text, goods list and refresh views as required views and wires the refresh click
 * to onViewClick. unbind clears those fields and removes the listener, and it may run only once.
 */
package com.calnelia.dcw.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class AnchorSaleGoodsdialog_ViewBinding implements Unbinder {
  private AnchorSaleGoodsdialog target;

  /**
   * The refresh view is kept so that unbind can remove its click listener.
   */
  private View refreshView;

  @UiThread
  public AnchorSaleGoodsdialog_ViewBinding(final AnchorSaleGoodsdialog target, View source) {
    this.target = target;

    View view;
    target.mTvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'mTvNumb'", TextView.class);
    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    refreshView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before they
    // reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorSaleGoodsdialog target = this.target;
    // A second unbind throws; the dialog's onDestroy avoids this by setting its unbinder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumb = null;
    target.mGoodsRecycler = null;
    target.mTvRefresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
