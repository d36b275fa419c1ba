/*
 * Connects the activity's annotated fields to views looked up by id under a root view. Clicks on
 * the reduce, increase, buy-now and close views are routed to onViewClicked through debouncing
 * listeners. Constructing the object performs the binding. unbind clears the fields and listeners
 * and may run only once.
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

public class Spell2GroupDialogActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private Spell2GroupDialogActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View reduceView;

  private View increaseView;

  private View buyNowView;

  private View closeView;

  @UiThread
  public Spell2GroupDialogActivity_ViewBinding(Spell2GroupDialogActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Spell2GroupDialogActivity_ViewBinding(final Spell2GroupDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", SpellTagFlowLayout.class);
    // A clickable view is found once, then cast into its field, stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    reduceView = view;
    // Rapid repeat clicks are filtered out before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
    target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    increaseView = view;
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
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    closeView = view;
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
    Spell2GroupDialogActivity target = this.target;
    // A second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the check above.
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

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity.
    reduceView.setOnClickListener(null);
    reduceView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
