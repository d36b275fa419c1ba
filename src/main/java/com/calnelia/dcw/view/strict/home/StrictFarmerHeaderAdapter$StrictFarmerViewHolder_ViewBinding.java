/*
 * Links the header holder's two TextView fields to their ids in the inflated header view, and
 * releases both references when unbind is called.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictFarmerHeaderAdapter$StrictFarmerViewHolder_ViewBinding implements Unbinder {
  private StrictFarmerHeaderAdapter.StrictFarmerViewHolder target;

  @UiThread
  public StrictFarmerHeaderAdapter$StrictFarmerViewHolder_ViewBinding(StrictFarmerHeaderAdapter.StrictFarmerViewHolder target,
                                                                      View source) {
    this.target = target;

    // The required lookup throws while binding if the layout lacks this id or the view there is
    // not a TextView, so the field is never left null.
    target.farmerMore = Utils.findRequiredViewAsType(source, R.id.farmer_more, "field 'farmerMore'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictFarmerHeaderAdapter.StrictFarmerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks this binding as used, so any later unbind call hits
    // the null check above.
    this.target = null;

    target.farmerMore = null;
    target.mName = null;
  }
}
