/*
 * Binds the layout's views to SelftSaleOrederQureFragment's fields the ButterKnife way and sends
 * clicks on pay_sumbt to onViewClicked. The one-argument constructor searches the window's decor
 * view, and each lookup is required, so a missing id or wrong view type throws. unbind nulls every
 * field and removes the click listener, and may be called only once.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SelftSaleOrederQureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks bindings as already released.
   */
  private SelftSaleOrederQureFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View paySubmitView;

  @UiThread
  public SelftSaleOrederQureFragment_ViewBinding(SelftSaleOrederQureFragment target) {
    // The decor view as search root lets lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelftSaleOrederQureFragment_ViewBinding(final SelftSaleOrederQureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // description names the field in that error.
    target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsPriceName = Utils.findRequiredViewAsType(source, R.id.goods_price_name, "field 'mGoodsPriceName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsNumbName = Utils.findRequiredViewAsType(source, R.id.goods_numb_name, "field 'mGoodsNumbName'", TextView.class);
    target.mGoodsNumb = Utils.findRequiredViewAsType(source, R.id.goods_numb, "field 'mGoodsNumb'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWay'", TextView.class);
    target.mPayView = Utils.findRequiredView(source, R.id.pay_view, "field 'mPayView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPayTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_total_tv, "field 'mPayTotalTv'", TextView.class);
    target.mPayTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'mPayTotal'", TextView.class);
    // Looked up as a plain View first because it is bound both to a field and to a click handler.
    view = Utils.findRequiredView(source, R.id.pay_sumbt, "field 'mPaySumbt' and method 'onViewClicked'");
    target.mPaySumbt = Utils.castView(view, R.id.pay_sumbt, "field 'mPaySumbt'", TextView.class);
    paySubmitView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPlatform = Utils.findRequiredViewAsType(source, R.id.platform, "field 'mPlatform'", TextView.class);
    target.mPlatformNumb = Utils.findRequiredViewAsType(source, R.id.platform_numb, "field 'mPlatformNumb'", TextView.class);
    target.mSell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'mSell'", TextView.class);
    target.mSellNumb = Utils.findRequiredViewAsType(source, R.id.sell_numb, "field 'mSellNumb'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mAccountName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mCondition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'mCondition'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mGoodsSpace = Utils.findRequiredViewAsType(source, R.id.goods_space, "field 'mGoodsSpace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelftSaleOrederQureFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsIcon = null;
    target.mGoodsTitle = null;
    target.mGoodsPriceName = null;
    target.mGoodsPrice = null;
    target.mGoodsNumbName = null;
    target.mGoodsNumb = null;
    target.mPayWay = null;
    target.mPayView = null;
    target.mRecyclerView = null;
    target.mPayTotalTv = null;
    target.mPayTotal = null;
    target.mPaySumbt = null;
    target.mPlatform = null;
    target.mPlatformNumb = null;
    target.mSell = null;
    target.mSellNumb = null;
    target.mAccountName = null;
    target.mAccount = null;
    target.mCondition = null;
    target.mAgreement = null;
    target.mCheckBox = null;
    target.mGoodsSpace = null;

    // Removing the listener drops the view's reference to the activity through the click handler.
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
  }
}
