/*
 * Looks up the fragment's recycler view, refresh layout and loading view from the inflated layout
 * in the constructor, and nulls them in unbind. Each lookup is required, so a missing id fails at
 * bind time instead of leaving a null field.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperValueGroupFragment_ViewBinding implements Unbinder {
  private SuperValueGroupFragment target;

  @UiThread
  public SuperValueGroupFragment_ViewBinding(SuperValueGroupFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingSpell'", LoadingSpellNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperValueGroupFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.mLoadingSpell = null;
  }
}
