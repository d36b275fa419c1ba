/*
 * Binds the recommend block holder's only view field, its RecyclerView, from a root view found by
 * id, and sets it back to null on unbind. Like the other bindings, unbind throws if called twice
 * because the holder reference is cleared first.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellRecommendGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellRecommendGoodsAdapter.ViewHolder target;

  @UiThread
  public SpellRecommendGoodsAdapter$ViewHolder_ViewBinding(
      SpellRecommendGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellRecommendGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
