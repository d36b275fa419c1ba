/*
 * Looks up the image, text and progress views of a farm project card holder by resource id and
 * stores each in the matching field. unbind nulls every field again and throws if it is called a
 * second time.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendFarmItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Card holder being filled; unbind nulls it, and that is how a repeated unbind is detected.
   */
  private RecommendFarmItemAdapter.ViewHolder target;

  @UiThread
  public RecommendFarmItemAdapter$ViewHolder_ViewBinding(RecommendFarmItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the source
    // view or the view has a different class.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    // The view at this id must be a ProgressBar; any other class fails the lookup.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFarmItemAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvCityName = null;
    target.tvName = null;
    target.tvRate = null;
    target.tvAmount = null;
    target.tvDeadline = null;
    target.progress = null;
    target.tvProgress = null;
  }
}
