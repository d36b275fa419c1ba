/*
 * Binds the adapter's view holder image field to its item view and clears it again in unbind.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PovertyZoneAdapter$PovertyViewHolder_ViewBinding implements Unbinder {
  private PovertyZoneAdapter.PovertyViewHolder target;

  @UiThread
  public PovertyZoneAdapter$PovertyViewHolder_ViewBinding(PovertyZoneAdapter.PovertyViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: if the item layout has no iv_img, ivImg stays null instead of failing,
    // which matches the field's @Nullable.
    target.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PovertyZoneAdapter.PovertyViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
