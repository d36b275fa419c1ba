/*
 * Fills the community adapter row holder's name, status and address text views from the row view
 * and nulls them again on unbind. A missing id fails when binding, and a repeated unbind throws.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshChooseCommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshChooseCommunityAdapter.ViewHolder target;

  @UiThread
  public FreshChooseCommunityAdapter$ViewHolder_ViewBinding(FreshChooseCommunityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshChooseCommunityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes a later repeated call throw.
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvAddress = null;
  }
}
