/*
 * Binds the postage-order fragment's view fields to views found by id under a root view, and sends
 * clicks on the pay button and the address layout to the fragment's onViewClicked. The constructor
 * runs once with the fragment and its inflated root. unbind then clears every field and detaches
 * both listeners. The two private View fields are kept only so unbind can reach the views that
 * hold listeners.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SelftSalePostageOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value here is how a second unbind call is
   * detected.
   */
  private SelftSalePostageOrderFragment target;

  private View paySumbtView;

  private View addressView;

  /**
   * Each lookup throws if the id is absent under source. The typed lookups also throw if the view
   * is not of the given class. The quoted string only names the member in that error message.
   */
  @UiThread
  public SelftSalePostageOrderFragment_ViewBinding(final SelftSalePostageOrderFragment target,
      View source) {
    this.target = target;

    View view;
    target.mItemMark = Utils.findRequiredViewAsType(source, R.id.item_mark, "field 'mItemMark'", LinearLayout.class);
    target.mOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'mOrderName'", TextView.class);
    target.mOrderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'mOrderPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
    target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsPriceName = Utils.findRequiredViewAsType(source, R.id.goods_price_name, "field 'mGoodsPriceName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsNumbName = Utils.findRequiredViewAsType(source, R.id.goods_numb_name, "field 'mGoodsNumbName'", TextView.class);
    target.mGoodsNumb = Utils.findRequiredViewAsType(source, R.id.goods_numb, "field 'mGoodsNumb'", TextView.class);
    target.mOrderFeel = Utils.findRequiredViewAsType(source, R.id.order_feel, "field 'mOrderFeel'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWay'", TextView.class);
    target.mPayView = Utils.findRequiredView(source, R.id.pay_view, "field 'mPayView'");
    target.mPayTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_total_tv, "field 'mPayTotalTv'", TextView.class);
    target.mPayTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'mPayTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_sumbt, "field 'mPaySumbt' and method 'onViewClicked'");
    target.mPaySumbt = Utils.castView(view, R.id.pay_sumbt, "field 'mPaySumbt'", TextView.class);
    paySumbtView = view;
    // Both clickable views share one handler on the fragment, so onViewClicked has to tell them
    // apart by the clicked view's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'mAdrressLayout' and method 'onViewClicked'");
    target.mAdrressLayout = Utils.castView(view, R.id.address, "field 'mAdrressLayout'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelftSalePostageOrderFragment target = this.target;
    // Because this.target is cleared right after the check, a second unbind fails here instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMark = null;
    target.mOrderName = null;
    target.mOrderPhone = null;
    target.mOrderAddress = null;
    target.mGoodsIcon = null;
    target.mGoodsTitle = null;
    target.mGoodsPriceName = null;
    target.mGoodsPrice = null;
    target.mGoodsNumbName = null;
    target.mGoodsNumb = null;
    target.mOrderFeel = null;
    target.mPayWay = null;
    target.mPayView = null;
    target.mPayTotalTv = null;
    target.mPayTotal = null;
    target.mPaySumbt = null;
    target.mAdrressLayout = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // the fragment reachable after unbind.
    paySumbtView.setOnClickListener(null);
    paySumbtView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
