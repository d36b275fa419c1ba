/*
 * Binds the nested RecyclerView from an inflated row into a RecommendRecipeAdapter.ViewHolder, and
 * nulls it on unbind. The lookup fails with a message naming the field if the view is missing or
 * not a RecyclerView. A second unbind() throws.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendRecipeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendRecipeAdapter.ViewHolder target;

  @UiThread
  public RecommendRecipeAdapter$ViewHolder_ViewBinding(RecommendRecipeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRecipeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its field, so the binding counts as released from this point.
    this.target = null;

    target.recyclerView = null;
  }
}
