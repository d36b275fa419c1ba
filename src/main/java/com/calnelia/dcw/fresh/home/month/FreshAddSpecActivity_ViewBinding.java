/*
 * Binds FreshAddSpecActivity's views for ButterKnife. The one-argument constructor takes views
 * from the window's decor view, and the two-argument constructor assigns each field, throwing if a
 * required view is missing. Six clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked. Each of these views is kept in a private field so unbind can remove its listener.
 * unbind nulls every target field and listener and may run only once.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshAddSpecActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a repeated call can be detected.
   */
  private FreshAddSpecActivity target;

  /**
   * These view fields exist only so unbind can clear the listener on the same view that received
   * it.
   */
  private View viewReduce;

  private View viewIncrease;

  private View viewClose;

  private View viewStoreLayout;

  private View viewStore;

  private View viewBuy;

  @UiThread
  public FreshAddSpecActivity_ViewBinding(FreshAddSpecActivity target) {
    // Uses the whole window's decor view as the root, so every id is searched across the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshAddSpecActivity_ViewBinding(final FreshAddSpecActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    // The view is found untyped first, so the same reference can be cast into the field and also
    // given a click listener. The description string is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewReduce = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
    target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The buy button is debounced like the others, so a quick double tap does not call submitOrder
    // twice.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivChooseStore = Utils.findRequiredViewAsType(source, R.id.iv_choose_store, "field 'ivChooseStore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    viewStoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshAddSpecActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvItemPrice = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvIncrease = null;
    target.llEdit = null;
    target.tvTotalPrice = null;
    target.btnBuy = null;
    target.ivClose = null;
    target.llContent = null;
    target.ivChooseStore = null;
    target.tvStore = null;
    target.llStore = null;
    target.tvDesc = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewStoreLayout.setOnClickListener(null);
    viewStoreLayout = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
