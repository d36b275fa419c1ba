/*
 * Binds the single horizontal RecyclerView of a project section holder to its field by id and
 * nulls it on unbind. Calling unbind twice throws because the target is already null.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendFarmAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RecommendFarmAdapter2.ViewHolder target;

  @UiThread
  public RecommendFarmAdapter2$ViewHolder_ViewBinding(RecommendFarmAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFarmAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
