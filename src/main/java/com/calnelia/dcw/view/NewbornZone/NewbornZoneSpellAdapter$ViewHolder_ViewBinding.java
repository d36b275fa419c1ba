/*
 * Finds the rule text, the nested list and the check-more text inside the item view of
 * NewbornZoneSpellAdapter and stores them in its ViewHolder. unbind nulls those fields again and
 * throws if it is called a second time.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewbornZoneSpellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewbornZoneSpellAdapter.ViewHolder target;

  @UiThread
  public NewbornZoneSpellAdapter$ViewHolder_ViewBinding(NewbornZoneSpellAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws at the first of the three ids missing from the item view, so the layout must
    // contain all of them.
    target.mTvSpellRule = Utils.findRequiredViewAsType(source, R.id.tv_spell_rule, "field 'mTvSpellRule'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCheckMore = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'mTvCheckMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbornZoneSpellAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvSpellRule = null;
    target.mRecyclerView = null;
    target.mTvCheckMore = null;
  }
}
