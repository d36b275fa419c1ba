/*
 * Binds each view field of a farmer row holder to the view with the matching id under the given
 * root, and sets those fields back to null on unbind. The constructor fills the fields at once,
 * and unbind can succeed only once per binding.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;

public class FarmerListAdapter$FarmerListViewHolder_ViewBinding implements Unbinder {
  private FarmerListAdapter.FarmerListViewHolder target;

  @UiThread
  public FarmerListAdapter$FarmerListViewHolder_ViewBinding(
      FarmerListAdapter.FarmerListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not the
    // requested type, and the quoted field name appears in that failure message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.llFarmer = Utils.findRequiredViewAsType(source, R.id.ll_farmer, "field 'llFarmer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerListAdapter.FarmerListViewHolder target = this.target;
    // Taking the target and then nulling it makes unbind work a single time; a second call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvShopName = null;
    target.ratingBar = null;
    target.tvFarmerName = null;
    target.tvPlace = null;
    target.llFarmer = null;
    target.recyclerView = null;
  }
}
