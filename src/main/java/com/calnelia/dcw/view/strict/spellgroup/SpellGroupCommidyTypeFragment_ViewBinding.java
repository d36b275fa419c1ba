/*
 * Binds the fragment's recycler view, refresh layout and loading widget by id when the view is
 * created, and sets them back to null on unbind.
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

public class SpellGroupCommidyTypeFragment_ViewBinding implements Unbinder {
  private SpellGroupCommidyTypeFragment target;

  @UiThread
  public SpellGroupCommidyTypeFragment_ViewBinding(SpellGroupCommidyTypeFragment target,
      View source) {
    this.target = target;

    // Each lookup fails straight away if the layout lacks the id or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading_spell, "field 'mLoadingSpell'", LoadingSpell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupCommidyTypeFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
    target.mLoadingSpell = null;
  }
}
