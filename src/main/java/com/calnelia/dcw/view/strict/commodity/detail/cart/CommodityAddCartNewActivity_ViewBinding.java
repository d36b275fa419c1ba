/*
 * Binds CommodityAddCartNewActivity's views by id and routes their clicks to the activity's
 * onViewClicked. The constructor looks up each required view, stores the typed result in the
 * activity's field, and installs a debouncing click listener. unbind reverses this: it clears the
 * activity fields and detaches the listeners. It can run only once.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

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

public class CommodityAddCartNewActivity_ViewBinding implements Unbinder {
  private CommodityAddCartNewActivity target;

  /**
   * Every clickable view is kept here so that unbind can detach its listener, including iv_finish
   * and empty_view, which have no field on the activity.
   */
  private View viewTvReduce;

  private View viewEtCountNum;

  private View viewTvIncrease;

  private View viewTvAddCart;

  private View viewTvBuy;

  private View viewTvConfirm;

  private View viewIvFinish;

  private View viewEmptyView;

  @UiThread
  public CommodityAddCartNewActivity_ViewBinding(CommodityAddCartNewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityAddCartNewActivity_ViewBinding(final CommodityAddCartNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only labels that error.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tv_limited_amount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'tvLimitedAmount'", TextView.class);
    // Views that are both fields and click targets are found once, then cast, so the same instance
    // gets the listener and the field.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tv_reduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewTvReduce = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All eight targets share
    // onViewClicked, which has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count_num, "field 'etCount' and method 'onViewClicked'");
    target.et_count_num = Utils.castView(view, R.id.et_count_num, "field 'etCount'", EditText.class);
    viewEtCountNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
    target.tv_increase = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    viewTvIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tv_add_cart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // iv_finish and empty_view are bound only for clicks, with no field set on the activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onViewClicked'");
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityAddCartNewActivity target = this.target;
    // A second unbind fails fast instead of silently passing over the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no reference to the activity
    // even if a later step throws.
    this.target = null;

    // Nulling the activity's fields lets the views be collected after the activity is destroyed.
    target.tv_price = null;
    target.tv_stock = null;
    target.spec = null;
    target.flow_layout = null;
    target.tv_limited_amount = null;
    target.tv_reduce = null;
    target.et_count_num = null;
    target.tv_increase = null;
    target.tv_add_cart = null;
    target.tv_buy = null;
    target.tv_confirm = null;
    target.ll_select = null;
    target.iv_img = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener.
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewEtCountNum.setOnClickListener(null);
    viewEtCountNum = null;
    viewTvIncrease.setOnClickListener(null);
    viewTvIncrease = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
