/*
 * Binds the eight view fields of a LandloadViewHolder, including the nested commodity
 * RecyclerView, to views found by id in the item layout, and clears them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this constructor. unbind is allowed once
 * and leaves the holder without view references.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictLandlordAdapter$LandloadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder under binding. unbind sets it to null to mark the bindings as cleared.
   */
  private StrictLandlordAdapter.LandloadViewHolder target;

  @UiThread
  public StrictLandlordAdapter$LandloadViewHolder_ViewBinding(StrictLandlordAdapter.LandloadViewHolder target, View source) {
    this.target = target;

    // A lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view is not of the stated type. The layout and the holder must therefore agree on every
    // id.
    target.landlordImg = Utils.findRequiredViewAsType(source, R.id.landlord_img, "field 'landlordImg'", ImageView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.projectAbstract = Utils.findRequiredViewAsType(source, R.id.projectAbstract, "field 'projectAbstract'", TextView.class);
    target.annualRate = Utils.findRequiredViewAsType(source, R.id.annualRate, "field 'annualRate'", TextView.class);
    target.realizeMore = Utils.findRequiredViewAsType(source, R.id.realize_more, "field 'realizeMore'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.landlordsLayout = Utils.findRequiredViewAsType(source, R.id.landlords_layout, "field 'landlordsLayout'", LinearLayout.class);
    // The nested list is looked up as a RecyclerView. The adapter gives it a layout manager and an
    // adapter at bind time.
    target.projectCommodity = Utils.findRequiredViewAsType(source, R.id.project_commodity, "field 'projectCommodity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictLandlordAdapter.LandloadViewHolder target = this.target;
    // Calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landlordImg = null;
    target.projectName = null;
    target.projectAbstract = null;
    target.annualRate = null;
    target.realizeMore = null;
    target.cityName = null;
    target.landlordsLayout = null;
    target.projectCommodity = null;
  }
}
