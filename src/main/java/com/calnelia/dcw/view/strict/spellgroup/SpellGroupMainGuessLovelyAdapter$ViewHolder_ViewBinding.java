/*
 * Wires the six view fields of SpellGroupMainGuessLovelyAdapter.ViewHolder to views found by id in
 * the item's inflated layout, and nulls them again on unbind. The constructor runs on the UI
 * thread with the item view as its source, and unbind may be called only once.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupMainGuessLovelyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellGroupMainGuessLovelyAdapter.ViewHolder target;

  @UiThread
  public SpellGroupMainGuessLovelyAdapter$ViewHolder_ViewBinding(
      SpellGroupMainGuessLovelyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time; the quoted string names the field in that
    // error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAnotherBatch = Utils.findRequiredViewAsType(source, R.id.tv_another_batch, "field 'mTvAnotherBatch'", TextView.class);
    target.mIvBatch = Utils.findRequiredViewAsType(source, R.id.iv_batch, "field 'mIvBatch'", ImageView.class);
    target.mLLGuessLovely = Utils.findRequiredViewAsType(source, R.id.ll_guess_lovely, "field 'mLLGuessLovely'", LinearLayout.class);
    target.mLLBatch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'mLLBatch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupMainGuessLovelyAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvAnotherBatch = null;
    target.mIvBatch = null;
    target.mLLGuessLovely = null;
    target.mLLBatch = null;
  }
}
