/*
 * Looks up the image, name, price and buy views of a LandloadListViewHolder by id in its item
 * layout and stores them in the holder, then nulls them on unbind. ButterKnife.bind in the
 * holder's constructor reaches this constructor, and unbind may run only once.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictLandloadListAdapter$LandloadListViewHolder_ViewBinding implements Unbinder {
  private StrictLandloadListAdapter.LandloadListViewHolder target;

  @UiThread
  public StrictLandloadListAdapter$LandloadListViewHolder_ViewBinding(StrictLandloadListAdapter.LandloadListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictLandloadListAdapter.LandloadListViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.money = null;
    target.buy = null;
  }
}
