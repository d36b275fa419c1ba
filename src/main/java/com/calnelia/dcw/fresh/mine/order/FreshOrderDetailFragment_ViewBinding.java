/*
 * Looks up the order-detail fragment's views in an inflated root view, stores them in the
 * fragment's fields, and sends clicks on five of them to the fragment's single onViewClicked
 * handler. The constructor must run once with the fragment's root view before the fragment touches
 * any bound field. unbind undoes this: it nulls every field it set on the fragment, detaches the
 * five click listeners and marks the binding as cleared. After unbind the fragment's view fields
 * are null again, and a second unbind throws.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * One instance serves one fragment view; the constructor binds, and unbind releases the fragment
 * and the clicked views.
 */
public class FreshOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private FreshOrderDetailFragment target;

  /**
   * The five clickable views are also kept here, apart from the fragment's fields, so unbind can
   * still reach them to remove their listeners after it has nulled the fragment's fields.
   */
  private View tvCopyView;
  private View tvStoreAddressView;
  private View tvPickView;
  private View btnActionView;
  private View tvDropDownView;

  @UiThread
  public FreshOrderDetailFragment_ViewBinding(final FreshOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatusLeft = Utils.findRequiredViewAsType(source, R.id.tv_status_left, "field 'tvStatusLeft'", TextView.class);
    target.tvStatusMiddle = Utils.findRequiredViewAsType(source, R.id.tv_status_middle, "field 'tvStatusMiddle'", TextView.class);
    target.tvStatusRight = Utils.findRequiredViewAsType(source, R.id.tv_status_right, "field 'tvStatusRight'", TextView.class);
    // tvShopName is the only optional lookup: if the layout has no tv_shop_name it stays null, so
    // fragment code using it has to null-check.
    target.tvShopName = Utils.findOptionalViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // Clickable views are first found untyped so that the same instance can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled. All five listeners call the same onViewClicked, so the fragment tells the views
    // apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tvPayStyle'", TextView.class);
    target.tvShopHelp = Utils.findRequiredViewAsType(source, R.id.tv_shop_help, "field 'tvShopHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress' and method 'onViewClicked'");
    target.tvStoreAddress = Utils.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    tvStoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick, "field 'tvPick' and method 'onViewClicked'");
    target.tvPick = Utils.castView(view, R.id.tv_pick, "field 'tvPick'", TextView.class);
    tvPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsRemark = Utils.findRequiredViewAsType(source, R.id.tv_goods_remark, "field 'tvGoodsRemark'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_down, "field 'tvDropDown' and method 'onViewClicked'");
    target.tvDropDown = Utils.castView(view, R.id.tv_drop_down, "field 'tvDropDown'", TextView.class);
    tvDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llStoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_container, "field 'llStoreContainer'", LinearLayout.class);
    target.llOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_container, "field 'llOrderContainer'", LinearLayout.class);
    // The layout id ll_add_container and the field name llAddressContainer differ, so renaming
    // either one must keep this pairing.
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_container, "field 'llAddressContainer'", LinearLayout.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshOrderDetailFragment target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing fields, so the fragment can be collected
    // even if a later step throws.
    this.target = null;

    target.tvStatus = null;
    target.ivStatus = null;
    target.tvStatusLeft = null;
    target.tvStatusMiddle = null;
    target.tvStatusRight = null;
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.tvLocate = null;
    target.tvReceiveName = null;
    target.tvReceiveAddress = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrderTime = null;
    target.tvPayStyle = null;
    target.tvShopHelp = null;
    target.tvStoreAddress = null;
    target.tvPick = null;
    target.llOrderInfo = null;
    target.recyclerView = null;
    target.tvGoodsRemark = null;
    target.tvTotalPrice = null;
    target.tvCouponPrice = null;
    target.btnAction = null;
    target.tvDropDown = null;
    target.llCoupon = null;
    target.llStoreContainer = null;
    target.llOrderContainer = null;
    target.llAddressContainer = null;
    target.tvGoodsSize = null;

    // Clearing each listener removes the anonymous classes that hold the fragment. Otherwise a
    // view that outlives the binding would keep the fragment alive.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvStoreAddressView.setOnClickListener(null);
    tvStoreAddressView = null;
    tvPickView.setOnClickListener(null);
    tvPickView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    tvDropDownView.setOnClickListener(null);
    tvDropDownView = null;
  }
}
