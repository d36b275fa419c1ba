/*
 * Binds FreshSearchResultFragment to its layout in the same way: each required id is looked up in
 * source and written to a fragment field, and nine views get a debounced click listener that
 * forwards to target.click. Text, container and indicator views such as mCartPrice, flCart and
 * mViewSynthesis are only looked up and never receive a listener. The camera button is bound for
 * its click alone and has no fragment field. unbind clears every field, removes all nine
 * listeners, and throws if called a second time.
 */
package com.calnelia.dcw.fresh.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its already-cleared check.
   */
  private FreshSearchResultFragment target;

  /**
   * Each view-prefixed field keeps one clicked view only so unbind can detach its listener.
   */
  private View viewSearchBack;

  private View viewSynthesis;

  private View viewSales;

  private View viewPrice;

  private View viewNewGood;

  private View viewPriceContainer;

  private View viewIvCart;

  private View viewGoCard;

  /**
   * Kept even though no fragment field points at the camera button, so its listener can still be
   * removed in unbind.
   */
  private View viewIbCamera;

  @UiThread
  public FreshSearchResultFragment_ViewBinding(final FreshSearchResultFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws from findRequiredView with the quoted field name, so the layout and the
    // fragment's fields must stay in step.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'click'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    // The four sort tabs (synthesis, sales, price, new_good) all forward to the same
    // target.click(v), so the passed view is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.synthesis, "field 'mSynthesis' and method 'click'");
    target.mSynthesis = Utils.castView(view, R.id.synthesis, "field 'mSynthesis'", TextView.class);
    viewSynthesis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales, "field 'mSales' and method 'click'");
    target.mSales = Utils.castView(view, R.id.sales, "field 'mSales'", TextView.class);
    viewSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'mPrice' and method 'click'");
    target.mPrice = Utils.castView(view, R.id.price, "field 'mPrice'", TextView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_good, "field 'mNewGood' and method 'click'");
    target.mNewGood = Utils.castView(view, R.id.new_good, "field 'mNewGood'", TextView.class);
    viewNewGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCartPrice = Utils.findRequiredViewAsType(source, R.id.cart_price, "field 'mCartPrice'", TextView.class);
    // The price container is clickable as a whole, while the start and need price texts inside the
    // lookups below take no listener.
    view = Utils.findRequiredView(source, R.id.price_container, "field 'mPriceContainer' and method 'click'");
    target.mPriceContainer = Utils.castView(view, R.id.price_container, "field 'mPriceContainer'", LinearLayout.class);
    viewPriceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mStartPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'mStartPrice'", TextView.class);
    target.mNeedPrice = Utils.findRequiredViewAsType(source, R.id.need_price, "field 'mNeedPrice'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    // The four tab indicator views are fetched with findRequiredView because only the base View
    // type is needed.
    target.mViewSynthesis = Utils.findRequiredView(source, R.id.view_synthesis, "field 'mViewSynthesis'");
    target.mViewSales = Utils.findRequiredView(source, R.id.view_sales, "field 'mViewSales'");
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    target.mViewNewGood = Utils.findRequiredView(source, R.id.view_new_good, "field 'mViewNewGood'");
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'mIvCart' and method 'click'");
    target.mIvCart = Utils.castView(view, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    viewIvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The cart icon and go_card each get their own listener, yet both land in the same click
    // handler.
    view = Utils.findRequiredView(source, R.id.go_card, "field 'mGoCard' and method 'click'");
    target.mGoCard = Utils.castView(view, R.id.go_card, "field 'mGoCard'", TextView.class);
    viewGoCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The description names only the method, since this view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ib_camera, "method 'click'");
    viewIbCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSearchResultFragment target = this.target;
    // Calling unbind twice throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first so the fragment stops referring to views from the old
    // layout.
    target.mTopView = null;
    target.mSearchBack = null;
    target.mQuery = null;
    target.mSynthesis = null;
    target.mSales = null;
    target.mPrice = null;
    target.mNewGood = null;
    target.mRecyclerView = null;
    target.mCartPrice = null;
    target.mPriceContainer = null;
    target.mStartPrice = null;
    target.mNeedPrice = null;
    target.flCart = null;
    target.tvGoodsCount = null;
    target.mViewSynthesis = null;
    target.mViewSales = null;
    target.mViewPrice = null;
    target.mViewNewGood = null;
    target.mIvCart = null;
    target.mGoCard = null;

    // The nine listeners, each holding the fragment, are then detached from their views, the
    // camera button included.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSynthesis.setOnClickListener(null);
    viewSynthesis = null;
    viewSales.setOnClickListener(null);
    viewSales = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewNewGood.setOnClickListener(null);
    viewNewGood = null;
    viewPriceContainer.setOnClickListener(null);
    viewPriceContainer = null;
    viewIvCart.setOnClickListener(null);
    viewIvCart = null;
    viewGoCard.setOnClickListener(null);
    viewGoCard = null;
    viewIbCamera.setOnClickListener(null);
    viewIbCamera = null;
  }
}
