/*
 * Connects SpellGroupMainFragment's three view fields to views looked up by id under the given
 * root; Butter Knife's findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind sets those fields back to null and drops the target reference.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LoadingSpell;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpellGroupMainFragment_ViewBinding implements Unbinder {
  private SpellGroupMainFragment target;

  @UiThread
  public SpellGroupMainFragment_ViewBinding(SpellGroupMainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading_spell, "field 'mLoadingSpell'", LoadingSpell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupMainFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
    target.mLoadingSpell = null;
  }
}
