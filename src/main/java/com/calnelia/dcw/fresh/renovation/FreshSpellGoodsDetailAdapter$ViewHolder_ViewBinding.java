/*
 * Copies each of the holder's seven views out of the inflated item view by id, casts each to its
 * declared widget type and stores it in the matching holder field. unbind later sets those same
 * fields back to null. The constructor has to run before the holder's fields are read, and unbind
 * can be called only once per instance.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellGoodsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FreshSpellGoodsDetailAdapter.ViewHolder target;

  @UiThread
  public FreshSpellGoodsDetailAdapter$ViewHolder_ViewBinding(
      FreshSpellGoodsDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type.
    // Its error message names the quoted field, so the item layout must contain every one of these
    // ids with these widget types.
    target.llSpellRule = Utils.findRequiredViewAsType(source, R.id.ll_spell_rule, "field 'llSpellRule'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellGoodsDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpellRule = null;
    target.recyclerView = null;
    target.ivHeader = null;
    target.tvFarmerName = null;
    target.tvLookMore = null;
    target.ratingBar = null;
    target.webDetail = null;
  }
}
