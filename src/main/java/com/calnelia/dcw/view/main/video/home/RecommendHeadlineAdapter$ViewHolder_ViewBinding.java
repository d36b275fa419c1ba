/*
 * Binds the headline ticker view and its icon from an inflated row into a
 * RecommendHeadlineAdapter.ViewHolder, and releases them again. Each lookup fails with a message
 * naming the field if the view is missing or has the wrong type. unbind() nulls both fields and
 * throws if called a second time.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.VerticalImageTextView;

public class RecommendHeadlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendHeadlineAdapter.ViewHolder target;

  @UiThread
  public RecommendHeadlineAdapter$ViewHolder_ViewBinding(RecommendHeadlineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.verticalImgTxt = Utils.findRequiredViewAsType(source, R.id.vertical_img_txt, "field 'verticalImgTxt'", VerticalImageTextView.class);
    target.ivHeadline = Utils.findRequiredViewAsType(source, R.id.iv_headline, "field 'ivHeadline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHeadlineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so the binding counts as released even if nulling
    // is interrupted.
    this.target = null;

    target.verticalImgTxt = null;
    target.ivHeadline = null;
  }
}
