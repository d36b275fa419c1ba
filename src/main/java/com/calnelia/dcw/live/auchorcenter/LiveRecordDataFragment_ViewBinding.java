/*
 * Butter Knife binding for LiveRecordDataFragment. The constructor looks up eight views in the
 * inflated layout by id and stores them in the fragment's @BindView fields. unbind clears those
 * same eight fields and drops its own reference to the fragment.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRecordDataFragment_ViewBinding implements Unbinder {
  private LiveRecordDataFragment target;

  @UiThread
  public LiveRecordDataFragment_ViewBinding(LiveRecordDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name goes into that exception's message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mTvSaleTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_totalmoney, "field 'mTvSaleTotalmoney'", TextView.class);
    target.mTvSaleTotalnum = Utils.findRequiredViewAsType(source, R.id.tv_sale_totalnum, "field 'mTvSaleTotalnum'", TextView.class);
    target.mTvFailureTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_failure_totalmoney, "field 'mTvFailureTotalmoney'", TextView.class);
    target.mTvFailureTotalnum = Utils.findRequiredViewAsType(source, R.id.tv_failure_totalnum, "field 'mTvFailureTotalnum'", TextView.class);
    target.mLlSaleData = Utils.findRequiredViewAsType(source, R.id.ll_sale_data, "field 'mLlSaleData'", LinearLayout.class);
    target.mLlRules = Utils.findRequiredViewAsType(source, R.id.ll_rules, "field 'mLlRules'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordDataFragment target = this.target;
    // Only the first unbind succeeds; target is cleared right after, so any repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a layout that is no longer
    // bound.
    target.mRecyclerView = null;
    target.mSmartRefresh = null;
    target.mTvSaleTotalmoney = null;
    target.mTvSaleTotalnum = null;
    target.mTvFailureTotalmoney = null;
    target.mTvFailureTotalnum = null;
    target.mLlSaleData = null;
    target.mLlRules = null;
  }
}
