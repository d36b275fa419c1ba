/*
 * Finds the five card views of a RecommendRecipeItemAdapter.ViewHolder in its item view and clears
 * them on unbind. All lookups are required and type-checked, so a missing id or a view of the
 * wrong class fails at bind time. The target reference is set to null before the fields are
 * cleared, so a repeated unbind throws instead of running twice.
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

public class RecommendRecipeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendRecipeItemAdapter.ViewHolder target;

  @UiThread
  public RecommendRecipeItemAdapter$ViewHolder_ViewBinding(RecommendRecipeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids match item_recommend_recipe_child, the layout the adapter inflates.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRecipeItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvSpec = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
  }
}
