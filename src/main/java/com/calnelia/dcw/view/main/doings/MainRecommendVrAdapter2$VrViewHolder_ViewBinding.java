/*
 * Binds the single RecyclerView of a MainRecommendVrAdapter2 row holder to its recyclerView field,
 * and clears that field on unbind.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainRecommendVrAdapter2$VrViewHolder_ViewBinding implements Unbinder {
  private MainRecommendVrAdapter2.VrViewHolder target;

  @UiThread
  public MainRecommendVrAdapter2$VrViewHolder_ViewBinding(MainRecommendVrAdapter2.VrViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming recyclerView if the row layout lacks this id or the
    // view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecommendVrAdapter2.VrViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
