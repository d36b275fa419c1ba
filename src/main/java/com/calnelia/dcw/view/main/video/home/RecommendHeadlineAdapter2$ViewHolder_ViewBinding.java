/*
 * Binds the headline ticker, its icon and the source label from an inflated row into a
 * RecommendHeadlineAdapter2.ViewHolder, and clears them on unbind. Each lookup fails with a
 * message naming the field when the view is missing or has the wrong type. unbind() throws if the
 * binding was already released.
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
import com.calnelia.dcw.widget.VerticalTextView2;

public class RecommendHeadlineAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RecommendHeadlineAdapter2.ViewHolder target;

  @UiThread
  public RecommendHeadlineAdapter2$ViewHolder_ViewBinding(RecommendHeadlineAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup casts to VerticalTextView2, so the layout must hold that widget under this id.
    target.verticalImgTxt = Utils.findRequiredViewAsType(source, R.id.vertical_img_txt, "field 'verticalImgTxt'", VerticalTextView2.class);
    target.ivHeadline = Utils.findRequiredViewAsType(source, R.id.iv_headline, "field 'ivHeadline'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHeadlineAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the three fields are nulled.
    this.target = null;

    target.verticalImgTxt = null;
    target.ivHeadline = null;
    target.tvSource = null;
  }
}
