/*
 * Attaches SeckillListFragment's three @BindView fields to views found under the given root, and
 * nulls them on unbind. Each lookup is required, so a layout missing smart_refresh, recyclerView
 * or pull_refresh, or holding another view class under one of them, throws during binding.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeckillListFragment_ViewBinding implements Unbinder {
  private SeckillListFragment target;

  @UiThread
  public SeckillListFragment_ViewBinding(SeckillListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mRefreshView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillListFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
