/*
 * Connects a RecommendVideoChildAdapter.ViewHolder to its view. The constructor looks up the image
 * and text views by id and stores them in ivImg and tvContent, and unbind nulls both. A second
 * unbind throws IllegalStateException, because the first one clears the target.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendVideoChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendVideoChildAdapter.ViewHolder target;

  @UiThread
  public RecommendVideoChildAdapter$ViewHolder_ViewBinding(RecommendVideoChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvContent = null;
  }
}
