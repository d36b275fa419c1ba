/*
 * Binds a detail row holder's seven view fields to views found by id under a given root, and
 * clears them on unbind. The constructor looks up each id with findRequiredViewAsType and assigns
 * the cast view to the matching holder field. unbind nulls the same seven fields and drops the
 * holder reference. A second unbind call therefore throws.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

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

public class SpellGoodsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellGoodsDetailAdapter.ViewHolder target;

  @UiThread
  public SpellGoodsDetailAdapter$ViewHolder_ViewBinding(
      SpellGoodsDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the quoted field when the id is absent
    // or the view is not the given class, so a layout change must keep all seven ids.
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
    SpellGoodsDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the null check above is what
    // detects a repeated unbind.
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
