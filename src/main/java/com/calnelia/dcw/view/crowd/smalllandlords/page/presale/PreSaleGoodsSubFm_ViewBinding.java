/*
 * Generated by ButterKnife for PreSaleGoodsSubFm. It finds the required recyclerView and
 * smart_refresh views in the inflated layout and stores them in the fragment's fields. unbind
 * nulls them, and a second unbind throws IllegalStateException because target has already been
 * cleared.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreSaleGoodsSubFm_ViewBinding implements Unbinder {
  private PreSaleGoodsSubFm target;

  @UiThread
  public PreSaleGoodsSubFm_ViewBinding(PreSaleGoodsSubFm target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSaleGoodsSubFm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
