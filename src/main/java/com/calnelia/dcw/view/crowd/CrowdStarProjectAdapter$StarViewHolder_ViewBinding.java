/*
 * Connects a star item holder to its image and name views and detaches them again; unbind may run
 * only once, and a second call throws.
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

public class CrowdStarProjectAdapter$StarViewHolder_ViewBinding implements Unbinder {
  private CrowdStarProjectAdapter.StarViewHolder target;

  @UiThread
  public CrowdStarProjectAdapter$StarViewHolder_ViewBinding(
      CrowdStarProjectAdapter.StarViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, but the item adapter
    // calls setText on name without a check, so its item layout must contain that id.
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdStarProjectAdapter.StarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
