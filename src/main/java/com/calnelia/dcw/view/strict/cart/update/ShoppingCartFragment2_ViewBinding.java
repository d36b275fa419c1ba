/*
 * Wires ShoppingCartFragment2's view fields to views in an inflated layout through ButterKnife,
 * and routes clicks on three of those views to the fragment's onViewClicked. The constructor looks
 * up each view by id in source and fails if a required one is missing or has the wrong type. It
 * keeps the three clickable views so that unbind can later detach their listeners. unbind must run
 * once, after the views are no longer needed; it nulls every bound field and clears the listeners,
 * and a second call throws.
 */
package com.calnelia.dcw.view.strict.cart.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShoppingCartFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private ShoppingCartFragment2 target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View cbAllView;
  private View tvAllView;
  private View tvSettleView;

  /**
   * Expects source to be the root of the inflated layout; every lookup below searches within it.
   */
  @UiThread
  public ShoppingCartFragment2_ViewBinding(final ShoppingCartFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so a
    // layout missing any of these ids fails here rather than later through a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The AsType variant also checks the view's class, so a view of an unrelated type under this
    // id fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once, then cast and kept, because the same view serves both as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", ImageView.class);
    cbAllView = view;
    // The debounced listener drops clicks that follow too quickly on one another. All three click
    // targets call the same onViewClicked, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    // Bound from the tv_settle id even though the field is named tvAccount.
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_settle, "field 'tvAccount'", TextView.class);
    tvSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbFresh = Utils.findRequiredViewAsType(source, R.id.rb_fresh, "field 'rbFresh'", RadioButton.class);
    target.rbPurchase = Utils.findRequiredViewAsType(source, R.id.rb_purchase, "field 'rbPurchase'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_fresh_tip, "field 'llTip'", LinearLayout.class);
    target.tvSumTxt = Utils.findRequiredViewAsType(source, R.id.tv_sum_txt, "field 'tvSumTxt'", TextView.class);
    target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
    target.tvGapPrice = Utils.findRequiredViewAsType(source, R.id.tv_gap_price, "field 'tvGapPrice'", TextView.class);
    target.mLlerror = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlerror'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", Button.class);
    target.mContentlayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentlayout'", LinearLayout.class);
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.error_tip, "field 'mErrorTip'", TextView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
  }

  /**
   * Must be called on the UI thread once the views are gone. The fields are nulled first, then the
   * listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.rlTitle = null;
    target.tvTotalNum = null;
    target.recyclerView = null;
    target.cbAll = null;
    target.tvAll = null;
    target.tvSumPrice = null;
    target.priceLayout = null;
    target.tvAccount = null;
    target.rbFresh = null;
    target.rbPurchase = null;
    target.radioGroup = null;
    target.llBottom = null;
    target.tvTip = null;
    target.llTip = null;
    target.tvSumTxt = null;
    target.tvStartingPrice = null;
    target.tvGapPrice = null;
    target.mLlerror = null;
    target.mRefresh = null;
    target.mContentlayout = null;
    target.mErrorTip = null;
    target.tvCardTitle = null;

    // Detaching the listeners drops their hold on the fragment, which each anonymous listener
    // captures through target.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
  }
}
