/*
 * Finds the six card views of a RecommendRecipeFragment inside its root view and assigns them to
 * the fragment's fields, then sets them back to null in unbind. Every lookup is required, so a
 * layout missing one of these ids fails during binding rather than leaving a null field. unbind
 * clears target first, so calling it a second time throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendRecipeFragment_ViewBinding implements Unbinder {
  private RecommendRecipeFragment target;

  @UiThread
  public RecommendRecipeFragment_ViewBinding(RecommendRecipeFragment target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    // The lookup also checks the view's type, so a view with this id that is not a CardView fails
    // here.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRecipeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvSpec = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
    target.llContainer = null;
  }
}
