/*
 * Binds the views of FreshChooseSpecNumDialog by id and routes clicks on six of them to its
 * onViewClicked, in the form the ButterKnife library expects for a binding class. The constructor
 * finds each view in the given root, checks its type, and stores it in the target's field. For
 * each clickable view it also keeps its own reference, so unbind can detach the listener later.
 * unbind clears every field and listener, and a second call throws IllegalStateException.
 */
package com.calnelia.dcw.fresh.renovation;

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

public class FreshChooseSpecNumDialog_ViewBinding implements Unbinder {
  private FreshChooseSpecNumDialog target;

  /**
   * These six fields hold the clickable views apart from the target. unbind can then remove their
   * listeners after the target's fields have been nulled.
   */
  private View viewEmpty;

  private View viewFinish;

  private View viewReduce;

  private View viewCountNum;

  private View viewIncrease;

  private View viewConfirm;

  /**
   * Uses the window's decor view as the root. It must therefore run after the layout has been set,
   * or the lookups fail.
   */
  @UiThread
  public FreshChooseSpecNumDialog_ViewBinding(FreshChooseSpecNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshChooseSpecNumDialog_ViewBinding(final FreshChooseSpecNumDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = view;
    viewEmpty = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables it after the current click. A quick double tap therefore steps the
    // count or finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Finds the view and casts it in one step, and throws if the view is not of the given class.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    // The raw View was already fetched so the listener could be attached. castView only checks and
    // converts its type.
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTvLimitedAmount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'mTvLimitedAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onViewClicked'");
    target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count box is both a field and a click target. Its clicks reach enableCountEdit through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_count_num, "field 'mEtCountNum' and method 'onViewClicked'");
    target.mEtCountNum = Utils.castView(view, R.id.et_count_num, "field 'mEtCountNum'", EditText.class);
    viewCountNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
    target.mTvIncrease = Utils.castView(view, R.id.tv_increase, "field 'mTvIncrease'", TextView.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound as fields only, with no listener attached here.
    target.mTvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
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
    // Copies the target and nulls the field first, so any later call finds null and throws.
    FreshChooseSpecNumDialog target = this.target;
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

    // Detaches each anonymous listener, because every one of them holds a reference to the target
    // Activity.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewCountNum.setOnClickListener(null);
    viewCountNum = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
