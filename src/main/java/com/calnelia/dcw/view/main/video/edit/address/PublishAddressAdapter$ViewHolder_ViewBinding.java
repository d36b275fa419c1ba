/*
 * Binds the three TextViews of an address row to PublishAddressAdapter.ViewHolder. The constructor
 * finds each one by id in the row view and stores it in the holder. unbind clears those holder
 * fields, and it can run only once per binding.
 */
package com.calnelia.dcw.view.main.video.edit.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PublishAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishAddressAdapter.ViewHolder target;

  @UiThread
  public PublishAddressAdapter$ViewHolder_ViewBinding(PublishAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAddressAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
