/*
 * Fills the five view fields of a CrowdErrorAdapter view holder by id from its item view, and
 * unbind sets them back to null. Each lookup throws if its view is missing, and all but one also
 * throw if the view has another type.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdErrorAdapter$CrowdErrorViewHolder_ViewBinding implements Unbinder {
  private CrowdErrorAdapter.CrowdErrorViewHolder target;

  @UiThread
  public CrowdErrorAdapter$CrowdErrorViewHolder_ViewBinding(CrowdErrorAdapter.CrowdErrorViewHolder target,
      View source) {
    // The holder is kept so unbind can clear the same holder's fields.
    this.target = target;

    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
    target.networkErrorContainer = Utils.findRequiredViewAsType(source, R.id.network_error_container, "field 'networkErrorContainer'", LinearLayout.class);
    // viewTop is a plain View field, so it is looked up without any type check.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdErrorAdapter.CrowdErrorViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackground = null;
    target.refresh = null;
    target.networkErrorContainer = null;
    target.viewTop = null;
    target.tvTip = null;
  }
}
