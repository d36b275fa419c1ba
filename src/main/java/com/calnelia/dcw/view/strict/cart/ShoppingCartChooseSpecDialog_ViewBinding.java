/*
 * Connects the views of the dialog's spec-choosing layout to the dialog's fields, and sends clicks
 * on six of them to the dialog's onViewClicked method, following ButterKnife's Unbinder contract.
 * The constructor looks up each view by id inside a source view and stores it on the target. For
 * clickable views it also keeps a private reference, so that unbind can detach their listeners
 * later. unbind clears the target's fields and those listeners, and is allowed only once per
 * binding.
 */
package com.calnelia.dcw.view.strict.cart;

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
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;

public class ShoppingCartChooseSpecDialog_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; a null value means the bindings are already cleared.
   */
  private ShoppingCartChooseSpecDialog target;

  /**
   * These untyped references to the clickable views exist only so that unbind can remove their
   * listeners after the target's fields are gone.
   */
  private View emptyView;

  private View ivFinish;

  private View tvReduce;

  private View etCountNum;

  private View tvIncrease;

  private View tvConfirm;

  @UiThread
  public ShoppingCartChooseSpecDialog_ViewBinding(ShoppingCartChooseSpecDialog target) {
    // Searches the dialog window's decor view, so any view in the dialog's content can be found;
    // the dialog's window must exist at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartChooseSpecDialog_ViewBinding(final ShoppingCartChooseSpecDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = view;
    emptyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    // The same view is cast into the typed field and also kept untyped for unbind; a view of the
    // wrong type makes castView throw, naming the field.
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    ivFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTvLimitedAmount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'mTvLimitedAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onViewClicked'");
    target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
    tvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count_num, "field 'mEtCountNum' and method 'onViewClicked'");
    target.mEtCountNum = Utils.castView(view, R.id.et_count_num, "field 'mEtCountNum'", EditText.class);
    etCountNum = view;
    // The count field also gets a click listener, so taps on it reach onViewClicked like the
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
    target.mTvIncrease = Utils.castView(view, R.id.tv_increase, "field 'mTvIncrease'", TextView.class);
    tvIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The add-to-cart and buy views are bound without listeners, so their clicks are not sent to
    // onViewClicked from here.
    target.mTvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartChooseSpecDialog target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mIvImg = null;
    target.mIvFinish = null;
    target.mTvPrice = null;
    target.mTvStock = null;
    target.mSpec = null;
    target.mFlowLayout = null;
    target.mTvLimitedAmount = null;
    target.mTvReduce = null;
    target.mEtCountNum = null;
    target.mTvIncrease = null;
    target.mTvAddCart = null;
    target.mTvBuy = null;
    target.mLlSelect = null;
    target.mTvConfirm = null;

    // Removing each listener drops the anonymous class, which holds the target, so views that
    // outlive the dialog no longer keep it reachable.
    emptyView.setOnClickListener(null);
    emptyView = null;
    ivFinish.setOnClickListener(null);
    ivFinish = null;
    tvReduce.setOnClickListener(null);
    tvReduce = null;
    etCountNum.setOnClickListener(null);
    etCountNum = null;
    tvIncrease.setOnClickListener(null);
    tvIncrease = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
