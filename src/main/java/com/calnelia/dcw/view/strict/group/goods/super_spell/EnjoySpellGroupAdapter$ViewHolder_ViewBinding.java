/*
 * Binds the single nested RecyclerView of an EnjoySpellGroupAdapter row, in Butter Knife's
 * generated style. The constructor stores the holder and looks up R.id.recycler_view in the
 * inflated item view, requiring it to be a RecyclerView. unbind releases that reference and may
 * succeed only once per binding.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class EnjoySpellGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnjoySpellGroupAdapter.ViewHolder target;

  @UiThread
  public EnjoySpellGroupAdapter$ViewHolder_ViewBinding(EnjoySpellGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnjoySpellGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw, instead of
    // silently nulling again.
    this.target = null;

    target.recyclerView = null;
  }
}
