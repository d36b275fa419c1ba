/*
 * Fills the dialog's recyclerView field from the inflated view and clears it on unbind. unbind may
 * run only once.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsMoreSpellDialog_ViewBinding implements Unbinder {
  private GroupGoodsMoreSpellDialog target;

  @UiThread
  public GroupGoodsMoreSpellDialog_ViewBinding(GroupGoodsMoreSpellDialog target, View source) {
    this.target = target;

    // Throws if the source view lacks a RecyclerView with id recyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsMoreSpellDialog target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
