/*
 * Fills the loading view holder's LoadingSpell and its wrapping LinearLayout from the inflated
 * item view, and clears both on unbind.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LoadingSpell;

public class SpellGroupLoadingAdapter$SpellLoadingViewHolder_ViewBinding implements Unbinder {
  private SpellGroupLoadingAdapter.SpellLoadingViewHolder target;

  @UiThread
  public SpellGroupLoadingAdapter$SpellLoadingViewHolder_ViewBinding(
      SpellGroupLoadingAdapter.SpellLoadingViewHolder target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the item layout lacks either id or the view has the
    // wrong type.
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading_spell, "field 'mLoadingSpell'", LoadingSpell.class);
    target.mLlloading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlloading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupLoadingAdapter.SpellLoadingViewHolder target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingSpell = null;
    target.mLlloading = null;
  }
}
