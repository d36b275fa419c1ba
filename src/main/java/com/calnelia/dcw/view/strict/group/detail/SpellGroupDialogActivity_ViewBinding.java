/*
 * Connects SpellGroupDialogActivity's view fields to widgets in its layout and routes clicks on
 * four of them to the activity's onViewClicked. The constructor looks up each id in the source
 * view and assigns the typed view to the matching activity field. For each clickable view it also
 * keeps a private reference so that unbind can detach the listener. unbind nulls every field,
 * after which the activity's fields must not be used.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private SpellGroupDialogActivity target;

  /**
   * Kept only so unbind can remove the listener, because the matching activity field is nulled
   * first.
   */
  private View viewTvReduce;

  private View viewTvBuyNowConfirmed;

  private View viewTvIncrease;

  private View viewTvClose;

  @UiThread
  public SpellGroupDialogActivity_ViewBinding(SpellGroupDialogActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellGroupDialogActivity_ViewBinding(final SpellGroupDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so every id must exist in the layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", SpellTagFlowLayout.class);
    // Clickable views are fetched untyped first so the same View can be cast for the field, stored
    // for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewTvReduce = view;
    // DebouncingOnClickListener drops a click that follows another too closely. All four buttons
    // share onViewClicked, which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
    target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    viewTvIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLimitedAmount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'tvLimitedAmount'", TextView.class);
    target.carConfirmed = Utils.findRequiredViewAsType(source, R.id.car_confirmed, "field 'carConfirmed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_now_confirmed, "field 'tvBuyNowConfirmed' and method 'onViewClicked'");
    target.tvBuyNowConfirmed = Utils.castView(view, R.id.tv_buy_now_confirmed, "field 'tvBuyNowConfirmed'", TextView.class);
    viewTvBuyNowConfirmed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupDialogActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.flowLayout = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvIncrease = null;
    target.tvLimitedAmount = null;
    target.carConfirmed = null;
    target.tvBuyNowConfirmed = null;
    target.ivImg = null;
    target.tvClose = null;
    target.bottomLayout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvIncrease.setOnClickListener(null);
    viewTvIncrease = null;
    viewTvBuyNowConfirmed.setOnClickListener(null);
    viewTvBuyNowConfirmed = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
