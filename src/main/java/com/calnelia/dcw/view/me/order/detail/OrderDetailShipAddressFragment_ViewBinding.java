/*
 * Binds the ship-address fragment's eleven view fields to views found by id under the given root,
 * and clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * when the id is absent from the layout or the view has a different class. The quoted field name
 * ends up in that error. unbind() clears the target first, so it works once.
 */
package com.calnelia.dcw.view.me.order.detail;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailShipAddressFragment_ViewBinding implements Unbinder {
  private OrderDetailShipAddressFragment target;

  @UiThread
  public OrderDetailShipAddressFragment_ViewBinding(OrderDetailShipAddressFragment target, View source) {
    this.target = target;

    // Binding happens in declaration order. A failure at any id stops the constructor, and later
    // fields stay unbound.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    // The SmartRefreshLayout class must match the layout's view class exactly enough to cast, or
    // binding fails here.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailShipAddressFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to the destroyed views. Any later access to these
    // fields returns null.
    target.tvDesc = null;
    target.recyclerView = null;
    target.mImg = null;
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mCount = null;
    target.mTvStatus = null;
    target.mLlLayout = null;
    target.mSmartRefreshLayout = null;
    target.mTvPrice = null;
  }
}
