/*
 * Generated by ButterKnife for PreSaleGoodsSearchResultFm. It looks up the four annotated views in
 * the inflated layout and stores them in the fragment's fields. It also routes clicks on
 * layout_search through a debouncing listener to the fragment's onClick. unbind nulls those fields
 * and detaches the listener, and a second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreSaleGoodsSearchResultFm_ViewBinding implements Unbinder {
  private PreSaleGoodsSearchResultFm target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View layoutSearchView;

  @UiThread
  public PreSaleGoodsSearchResultFm_ViewBinding(final PreSaleGoodsSearchResultFm target,
      View source) {
    this.target = target;

    View view;
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The lookup fails if the id is missing, and its message names both the field and the onClick
    // method bound to this view.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSaleGoodsSearchResultFm target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mLayoutSearch = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;

    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
