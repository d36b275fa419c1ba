/*
 * Binds StarViewHolder's image and name views and clears them on unbind. Both lookups are
 * optional, so a layout lacking either id leaves that field null instead of throwing. A second
 * unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdStarAdapter$StarViewHolder_ViewBinding implements Unbinder {
  private CrowdStarAdapter.StarViewHolder target;

  @UiThread
  public CrowdStarAdapter$StarViewHolder_ViewBinding(CrowdStarAdapter.StarViewHolder target,
                                                     View source) {
    this.target = target;

    // These optional lookups match the @Nullable annotations on the holder's fields.
    target.image =
        Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CrowdStarAdapter.StarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
