/*
 * Binds the four views of an EmptyDataAdapter.CrowdErrorViewHolder by id from its root view, and
 * unbind clears them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus "_ViewBinding".
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class EmptyDataAdapter$CrowdErrorViewHolder_ViewBinding implements Unbinder {
  private EmptyDataAdapter.CrowdErrorViewHolder target;

  @UiThread
  public EmptyDataAdapter$CrowdErrorViewHolder_ViewBinding(
      EmptyDataAdapter.CrowdErrorViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, so view_no_data must contain all four ids.
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.errorDesc = Utils.findRequiredViewAsType(source, R.id.error_desc, "field 'errorDesc'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.networkErrorContainer = Utils.findRequiredViewAsType(source, R.id.network_error_container, "field 'networkErrorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyDataAdapter.CrowdErrorViewHolder target = this.target;
    // unbind works only once: target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackground = null;
    target.errorDesc = null;
    target.refresh = null;
    target.networkErrorContainer = null;
  }
}
