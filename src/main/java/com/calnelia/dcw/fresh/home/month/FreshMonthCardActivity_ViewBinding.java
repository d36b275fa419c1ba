/*
 * Wires FreshMonthCardActivity's views and click handling when it is constructed, and releases
 * them in unbind. The constructor looks up each view by id under a source view and stores it in
 * the activity's field. For four of those views (btn_free, tv_more, fl_cart, tv_add_cart) it also
 * keeps the view in its own field and attaches a click listener that forwards to the activity's
 * onViewClicked(View). unbind may run only once after construction: it nulls the activity's
 * fields, detaches the four listeners and drops its own references.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMonthCardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FreshMonthCardActivity target;

  /**
   * Clickable views are kept here only so unbind can remove the listeners attached to them.
   */
  private View btnFreeView;

  private View tvMoreView;

  private View flCartView;

  private View tvAddCartView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public FreshMonthCardActivity_ViewBinding(FreshMonthCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshMonthCardActivity_ViewBinding(final FreshMonthCardActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception whose message includes the quoted description when
    // the id is missing. findRequiredViewAsType also fails when the view is not of the given
    // class.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'flContainer'", RelativeLayout.class);
    target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.card_view_pager, "field 'cardViewPager'", ViewPager.class);
    View view;
    // The view is found as a plain View first so the same object can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_free, "field 'btnFree' and method 'onViewClicked'");
    target.btnFree = Utils.castView(view, R.id.btn_free, "field 'btnFree'", Button.class);
    btnFreeView = view;
    // The debouncing listener drops a repeat click that arrives before the current one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.descRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'descRv'", RecyclerView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view1, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", ImageView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.fl_cart, "field 'flCart' and method 'onViewClicked'");
    target.flCart = Utils.castView(view2, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
    flCartView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three lookups are optional: if the layout lacks the id, the field is left null, so
    // activity code that reads them has to allow for null.
    target.tvTotalPrice = Utils.findOptionalViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDeliveryPrice = Utils.findOptionalViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvGapPrice = Utils.findOptionalViewAsType(source, R.id.tv_gap_price, "field 'tvGapPrice'", TextView.class);
    View view3;
    view3 = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view3, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, with no cast to a subtype.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshMonthCardActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.cardViewPager = null;
    target.btnFree = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.descRv = null;
    target.tvMore = null;
    target.tvCart = null;
    target.tvGoodsCount = null;
    target.flCart = null;
    target.tvTotalPrice = null;
    target.tvDeliveryPrice = null;
    target.tvGapPrice = null;
    target.tvAddCart = null;
    target.mTopView = null;

    // The listeners are cleared so the views no longer hold the anonymous listeners, which
    // reference the activity.
    btnFreeView.setOnClickListener(null);
    btnFreeView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    flCartView.setOnClickListener(null);
    flCartView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
  }
}
