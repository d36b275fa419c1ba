/*
 * Butter Knife binding for NearbyGroupFragment. The constructor looks up each required view in
 * source by id and stores it in the fragment's fields. It wires the five clickable views to
 * onViewClicked through debouncing listeners and keeps those views so unbind can detach them.
 * unbind clears every field and listener, and a second call throws.
 */
package com.calnelia.dcw.fresh.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NearbyGroupFragment_ViewBinding implements Unbinder {
  private NearbyGroupFragment target;

  /**
   * Kept only so unbind can remove the listeners. Those listeners hold the target fragment.
   */
  private View ivBackClick;
  private View ivShopCarClick;
  private View ivBackGrayClick;
  private View ivShopCarGrayClick;
  private View rlShopCarGrayClick;

  @UiThread
  public NearbyGroupFragment_ViewBinding(final NearbyGroupFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which must be both stored in a field and given a listener.
    View view;
    // The quoted description goes into the exception thrown when the id is missing from source or
    // the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Missing this view also breaks the onViewClicked binding, which the description names.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier accepted click has
    // been cleared on the next frame, so rapid taps open a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlWhite and the other non-clickable views need only the typed lookup and no listener.
    target.rlWhite = Utils.findRequiredViewAsType(source, R.id.rl_white, "field 'rlWhite'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_gray, "field 'ivBackGray' and method 'onViewClicked'");
    target.ivBackGray = Utils.castView(view, R.id.iv_back_gray, "field 'ivBackGray'", ImageView.class);
    ivBackGrayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car_gray, "field 'ivShopCarGray' and method 'onViewClicked'");
    target.ivShopCarGray = Utils.castView(view, R.id.iv_shop_car_gray, "field 'ivShopCarGray'", ImageView.class);
    ivShopCarGrayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_car_gray, "field 'rlShopCarGray' and method 'onViewClicked'");
    target.rlShopCarGray = Utils.castView(view, R.id.rl_shop_car_gray, "field 'rlShopCarGray'", RelativeLayout.class);
    rlShopCarGrayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlGray and tvMsgNum1 come last but are required like the others, so a layout without them
    // fails here.
    target.rlGray = Utils.findRequiredViewAsType(source, R.id.rl_gray, "field 'rlGray'", RelativeLayout.class);
    target.tvMsgNum1 = Utils.findRequiredViewAsType(source, R.id.tv_message_num_1, "field 'tvMsgNum1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyGroupFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.recyclerView = null;
    target.view = null;
    target.ivBack = null;
    target.ivShopCar = null;
    target.rlWhite = null;
    target.ivBackGray = null;
    target.ivShopCarGray = null;
    target.tvMessageNum = null;
    target.rlShopCarGray = null;
    target.rlGray = null;
    target.tvMsgNum1 = null;

    // Removing each listener breaks the view-to-fragment reference that the anonymous listener
    // holds.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivShopCarClick.setOnClickListener(null);
    ivShopCarClick = null;
    ivBackGrayClick.setOnClickListener(null);
    ivBackGrayClick = null;
    ivShopCarGrayClick.setOnClickListener(null);
    ivShopCarGrayClick = null;
    rlShopCarGrayClick.setOnClickListener(null);
    rlShopCarGrayClick = null;
  }
}
