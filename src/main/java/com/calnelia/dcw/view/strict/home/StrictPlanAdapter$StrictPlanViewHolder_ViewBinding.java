/*
 * Binds the five child views of a StrictPlanViewHolder. The constructor looks each one up by id
 * under the item view and stores it in the holder's field, and unbind clears those fields again.
 * ButterKnife.bind in the holder's constructor finds this class by its name and calls this
 * constructor.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictPlanAdapter$StrictPlanViewHolder_ViewBinding implements Unbinder {
  private StrictPlanAdapter.StrictPlanViewHolder target;

  @UiThread
  public StrictPlanAdapter$StrictPlanViewHolder_ViewBinding(StrictPlanAdapter.StrictPlanViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, and the quoted field name goes into that error message.
    target.strictTitle = Utils.findRequiredViewAsType(source, R.id.strict_title, "field 'strictTitle'", TextView.class);
    target.strictImage = Utils.findRequiredViewAsType(source, R.id.strict_image, "field 'strictImage'", ImageView.class);
    target.strictDesc = Utils.findRequiredViewAsType(source, R.id.strict_desc, "field 'strictDesc'", TextView.class);
    target.strictDetail = Utils.findRequiredViewAsType(source, R.id.strict_detail, "field 'strictDetail'", TextView.class);
    target.strictContainer = Utils.findRequiredViewAsType(source, R.id.strict_container, "field 'strictContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictPlanAdapter.StrictPlanViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.strictTitle = null;
    target.strictImage = null;
    target.strictDesc = null;
    target.strictDetail = null;
    target.strictContainer = null;
  }
}
