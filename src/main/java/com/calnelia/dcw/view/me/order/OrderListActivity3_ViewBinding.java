/*
 * Binds the OrderListActivity3 layout into its @BindView fields and wires look_history, iv_back
 * and after_sale to its click(View), following Butter Knife's Unbinder contract. It also binds the
 * rb_strict and rb_fresh buttons, which initFragments checks to choose the starting tab. The three
 * clickable views are kept here so unbind() can detach their listeners, and unbind() clears every
 * bound field and may run only once.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class OrderListActivity3_ViewBinding implements Unbinder {
  private OrderListActivity3 target;

  private View viewLookHistory;

  private View viewBack;

  private View viewAfterSale;

  @UiThread
  public OrderListActivity3_ViewBinding(OrderListActivity3 target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity3_ViewBinding(final OrderListActivity3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has a different type.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.look_history, "field 'mLookMore' and method 'click'");
    target.mLookMore = Utils.castView(view, R.id.look_history, "field 'mLookMore'", LinearLayout.class);
    viewLookHistory = view;
    // Debounced, so a repeat tap that arrives before the debounce resets does not call click a
    // second time.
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
    // rb_strict and rb_fresh are bound only as fields. Their selection reaches the activity
    // through the radio group's checked-change listener, not through click.
    target.mRbStrict = Utils.findRequiredViewAsType(source, R.id.rb_strict, "field 'mRbStrict'", RadioButton.class);
    target.mRbFresh = Utils.findRequiredViewAsType(source, R.id.rb_fresh, "field 'mRbFresh'", RadioButton.class);
    // after_sale is bound only for its click, so viewAfterSale holds the sole reference to it.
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
    OrderListActivity3 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mLookMore = null;
    target.mContainer = null;
    target.mRadioGroup = null;
    target.mBack = null;
    target.mTopView = null;
    target.mRbStrict = null;
    target.mRbFresh = null;

    // Only the three views given listeners are detached. The radio buttons have no listener here,
    // so only their fields are nulled above.
    viewLookHistory.setOnClickListener(null);
    viewLookHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAfterSale.setOnClickListener(null);
    viewAfterSale = null;
  }
}
