/*
 * Binds MineRewardGroupedFragment's mRecyclerView and mSmartRefresh fields to views found by id in
 * the source view, and clears both on unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRewardGroupedFragment_ViewBinding implements Unbinder
{
    private MineRewardGroupedFragment target;

    @UiThread
    public MineRewardGroupedFragment_ViewBinding(MineRewardGroupedFragment target, View source)
    {
      this.target = target;

        // Both lookups are required: a missing id or a wrong view type fails here instead of
        // leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source,R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

  @Override
  @CallSuper
  public void unbind()
  {
    MineRewardGroupedFragment target = this.target;
    // Unbind can run only once. After target is cleared, another call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
