/*
 * Binds views from the order list layout into an OrderListActivity2 and sends clicks to its
 * click(View), following Butter Knife's Unbinder contract. The constructor looks up each id in the
 * source view and stores the result in the activity's fields. Three clickable views are also kept
 * here so that unbind() can detach their listeners. unbind() may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class OrderListActivity2_ViewBinding implements Unbinder {
  private OrderListActivity2 target;

  private View viewBack;

  private View viewLookHistory;

  private View viewAfterSale;

  @UiThread
  public OrderListActivity2_ViewBinding(OrderListActivity2 target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity2_ViewBinding(final OrderListActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout change shows up here at bind time.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.look_history, "field 'mLookMore' and method 'click'");
    target.mLookMore = Utils.castView(view, R.id.look_history, "field 'mLookMore'", LinearLayout.class);
    viewLookHistory = view;
    // The listener is a debouncing one, so a second tap that arrives before the debounce resets is
    // dropped instead of calling click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mContainer'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // after_sale is wired only for the click and has no activity field, so viewAfterSale is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.after_sale, "method 'click'");
    viewAfterSale = view;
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
    OrderListActivity2 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mLookMore = null;
    target.mContainer = null;
    target.mRadioGroup = null;
    target.mBack = null;
    target.mTopView = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    viewLookHistory.setOnClickListener(null);
    viewLookHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAfterSale.setOnClickListener(null);
    viewAfterSale = null;
  }
}
