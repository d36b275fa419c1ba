/*
 * Binds the fragment's @BindView fields to views found by id in the inflated layout and sends taps
 * on the submit and stop buttons to the fragment's onClick. The constructor fills every field;
 * each lookup is required and fails at once if an id is absent or has the wrong type. unbind nulls
 * those fields and removes both click listeners. It may run only once per binding.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShopSellChangePriceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ShopSellChangePriceFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View submitView;

  private View stopsellView;

  @UiThread
  public ShopSellChangePriceFragment_ViewBinding(final ShopSellChangePriceFragment target,
      View source) {
    this.target = target;

    // Reused for the two clickable views, which need both a field and a listener.
    View view;
    target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'mGoodsSpec'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
    // Looked up untyped first so the same view can be cast into the field and also get a listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // A debouncing listener drops rapid repeat taps, so one tap yields one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    // These fields are plain View, so no type cast is needed.
    target.mAdvanceLayout = Utils.findRequiredView(source, R.id.advance_layout, "field 'mAdvanceLayout'");
    target.mAdvanceDiv = Utils.findRequiredView(source, R.id.advance_div, "field 'mAdvanceDiv'");
    target.mPriviewPrice = Utils.findRequiredViewAsType(source, R.id.priview_price, "field 'mPriviewPrice'", TextView.class);
    target.mTvGifPrice = Utils.findRequiredViewAsType(source, R.id.tv_gif_price, "field 'mTvGifPrice'", TextView.class);
    target.mPrivewName = Utils.findRequiredViewAsType(source, R.id.privew_name, "field 'mPrivewName'", TextView.class);
    target.mEditCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'mEditCount'", EditText.class);
    target.mCountLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'mCountLayout'", LinearLayout.class);
    target.mCountDiv = Utils.findRequiredView(source, R.id.count_div, "field 'mCountDiv'");
    target.mPriceName = Utils.findRequiredViewAsType(source, R.id.price_name, "field 'mPriceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stopsell, "field 'mTvStopsell' and method 'onClick'");
    target.mTvStopsell = Utils.castView(view, R.id.tv_stopsell, "field 'mTvStopsell'", TextView.class);
    stopsellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvChannelSale = Utils.findRequiredViewAsType(source, R.id.tv_channel_sales, "field 'mTvChannelSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSellChangePriceFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches a repeat call.
    this.target = null;

    target.mGoodsIcon = null;
    target.mGoodsTitle = null;
    target.mGoodsSpec = null;
    target.mTvTotalNum = null;
    target.mTvPrice = null;
    target.mGoodContainer = null;
    target.mTvSubmit = null;
    target.mEditPrice = null;
    target.mAdvanceLayout = null;
    target.mAdvanceDiv = null;
    target.mPriviewPrice = null;
    target.mTvGifPrice = null;
    target.mPrivewName = null;
    target.mEditCount = null;
    target.mCountLayout = null;
    target.mCountDiv = null;
    target.mPriceName = null;
    target.mTvStopsell = null;
    target.mTvTip = null;
    target.mTvChannelSale = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    stopsellView.setOnClickListener(null);
    stopsellView = null;
  }
}
