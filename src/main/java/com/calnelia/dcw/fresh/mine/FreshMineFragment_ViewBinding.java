/*
 * Wires the views of FreshMineFragment's layout into the fragment and routes their taps back to
 * it. The constructor looks up each view by id in source and assigns it to the matching fragment
 * field. For the tappable ones it also installs a debouncing listener that calls target.click(v),
 * so every tap on this screen reaches one handler, which can tell the sources apart only by the
 * View it receives. A private View field per tappable view remembers which views carry a listener.
 * unbind may run only once; afterwards the fragment's view fields are null and no listener still
 * points at the fragment.
 */
package com.calnelia.dcw.fresh.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects that it
   * is being called a second time.
   */
  private FreshMineFragment target;

  /**
   * This and the following View fields are kept only so unbind can detach the click listeners;
   * three of them (kefuView, kefuPhoneView, couponView) have no matching field on target at all.
   */
  private View headerView;

  private View nameView;

  private View memberView;

  private View memberSurplusDayView;

  private View meMonthCartView;

  private View monthCartDescView;

  private View monthCartAddView;

  private View meOrderView;

  private View waitPayView;

  private View waitReceiveView;

  private View waitFetchView;

  private View afterSaleView;

  private View receiveQrCodeView;

  private View addressView;

  private View titleHeaderView;

  private View kefuView;

  private View kefuPhoneView;

  private View couponView;

  @UiThread
  public FreshMineFragment_ViewBinding(final FreshMineFragment target, View source) {
    this.target = target;

    View view;
    // Views with no click handling are fetched and cast in one call; views that get a listener go
    // through findRequiredView and then castView, so the untyped View can be kept for unbinding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header, "field 'mHeader' and method 'click'");
    target.mHeader = Utils.castView(view, R.id.header, "field 'mHeader'", ImageView.class);
    // Saved so unbind can remove this listener later.
    headerView = view;
    // The anonymous listener captures the final target parameter, so while it stays attached the
    // view keeps the fragment reachable; that is why unbind removes it. The debouncing base
    // filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'click'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'click'");
    target.member = Utils.castView(view, R.id.member, "field 'member'", TextView.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_surplus_day, "field 'memberSurplusDay' and method 'click'");
    target.memberSurplusDay = Utils.castView(view, R.id.member_surplus_day, "field 'memberSurplusDay'", TextView.class);
    memberSurplusDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_month_cart, "field 'meMonthCart' and method 'click'");
    target.meMonthCart = Utils.castView(view, R.id.me_month_cart, "field 'meMonthCart'", LinearLayout.class);
    meMonthCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_cart_desc, "field 'monthCartDesc' and method 'click'");
    target.monthCartDesc = Utils.castView(view, R.id.month_cart_desc, "field 'monthCartDesc'", TextView.class);
    monthCartDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_cart_add, "field 'monthCartAdd' and method 'click'");
    // Button here, ImageView for header and titleHeader, and TextView or LinearLayout for the
    // other tappable views; if the layout declares a different class for any of these ids,
    // castView throws at bind time.
    target.monthCartAdd = Utils.castView(view, R.id.month_cart_add, "field 'monthCartAdd'", Button.class);
    monthCartAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // month_container is bound without a listener, so it is not among the views whose listeners
    // unbind detaches.
    target.monthCartContainer = Utils.findRequiredViewAsType(source, R.id.month_container, "field 'monthCartContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.me_order, "field 'meOrder' and method 'click'");
    target.meOrder = Utils.castView(view, R.id.me_order, "field 'meOrder'", LinearLayout.class);
    meOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay, "field 'waitPay' and method 'click'");
    target.waitPay = Utils.castView(view, R.id.wait_pay, "field 'waitPay'", LinearLayout.class);
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_receive, "field 'waitReceive' and method 'click'");
    target.waitReceive = Utils.castView(view, R.id.wait_receive, "field 'waitReceive'", LinearLayout.class);
    waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_fetch, "field 'waitFetch' and method 'click'");
    target.waitFetch = Utils.castView(view, R.id.wait_fetch, "field 'waitFetch'", LinearLayout.class);
    waitFetchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_sale, "field 'afterSale' and method 'click'");
    target.afterSale = Utils.castView(view, R.id.after_sale, "field 'afterSale'", LinearLayout.class);
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_qr_code, "field 'receiveQrCode' and method 'click'");
    target.receiveQrCode = Utils.castView(view, R.id.receive_qr_code, "field 'receiveQrCode'", LinearLayout.class);
    receiveQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'click'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_header, "field 'titleHeader' and method 'click'");
    target.titleHeader = Utils.castView(view, R.id.title_header, "field 'titleHeader'", ImageView.class);
    titleHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", FrameLayout.class);
    // The four count labels and their FrameLayout containers are display-only here: no listener is
    // attached to them.
    target.mWaitPayCount = Utils.findRequiredViewAsType(source, R.id.wait_pay_count, "field 'mWaitPayCount'", TextView.class);
    target.mWaitReceiveCount = Utils.findRequiredViewAsType(source, R.id.wait_receive_count, "field 'mWaitReceiveCount'", TextView.class);
    target.mWaitFetchCount = Utils.findRequiredViewAsType(source, R.id.wait_fetch_count, "field 'mWaitFetchCount'", TextView.class);
    target.mAfterSaleCount = Utils.findRequiredViewAsType(source, R.id.after_sale_count, "field 'mAfterSaleCount'", TextView.class);
    target.mWaitPayCountContainer = Utils.findRequiredViewAsType(source, R.id.wait_pay_count_container, "field 'mWaitPayCountContainer'", FrameLayout.class);
    target.mWaitReceiveCountContainer = Utils.findRequiredViewAsType(source, R.id.wait_receive_count_container, "field 'mWaitReceiveCountContainer'", FrameLayout.class);
    target.mWaitFetchCountContainer = Utils.findRequiredViewAsType(source, R.id.wait_fetch_count_container, "field 'mWaitFetchCountContainer'", FrameLayout.class);
    target.mAfterSaleCountContainer = Utils.findRequiredViewAsType(source, R.id.after_sale_count_container, "field 'mAfterSaleCountContainer'", FrameLayout.class);
    // kefu, kefu_phone and coupon are bound for clicks only, as the description "method 'click'"
    // shows. No fragment field receives them, so the fragment can reach these views only through
    // the View passed to click.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'click'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_phone, "method 'click'");
    kefuPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "method 'click'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method, so these bindings still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local before it is cleared, so a second call sees null and throws
    // instead of nulling the views twice.
    FreshMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor filled, so the old view tree can be collected
    // while the fragment object lives on; fragment code that reads these fields after unbind gets
    // null.
    target.mRecyclerView = null;
    target.mHeader = null;
    target.mName = null;
    target.member = null;
    target.memberSurplusDay = null;
    target.meMonthCart = null;
    target.monthCartDesc = null;
    target.monthCartAdd = null;
    target.monthCartContainer = null;
    target.meOrder = null;
    target.waitPay = null;
    target.waitReceive = null;
    target.waitFetch = null;
    target.afterSale = null;
    target.receiveQrCode = null;
    target.address = null;
    target.titleHeader = null;
    target.titleName = null;
    target.titleContainer = null;
    target.mWaitPayCount = null;
    target.mWaitReceiveCount = null;
    target.mWaitFetchCount = null;
    target.mAfterSaleCount = null;
    target.mWaitPayCountContainer = null;
    target.mWaitReceiveCountContainer = null;
    target.mWaitFetchCountContainer = null;
    target.mAfterSaleCountContainer = null;

    // Listeners are removed before the View references are dropped. Each of these fields was set
    // in the constructor, so none is null on the first unbind. Removing them cuts each listener's
    // reference to target, since the views may outlive this binding.
    headerView.setOnClickListener(null);
    headerView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    memberSurplusDayView.setOnClickListener(null);
    memberSurplusDayView = null;
    meMonthCartView.setOnClickListener(null);
    meMonthCartView = null;
    monthCartDescView.setOnClickListener(null);
    monthCartDescView = null;
    monthCartAddView.setOnClickListener(null);
    monthCartAddView = null;
    meOrderView.setOnClickListener(null);
    meOrderView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitReceiveView.setOnClickListener(null);
    waitReceiveView = null;
    waitFetchView.setOnClickListener(null);
    waitFetchView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    receiveQrCodeView.setOnClickListener(null);
    receiveQrCodeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    titleHeaderView.setOnClickListener(null);
    titleHeaderView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    kefuPhoneView.setOnClickListener(null);
    kefuPhoneView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
