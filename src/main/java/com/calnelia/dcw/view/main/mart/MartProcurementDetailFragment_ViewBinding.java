/*
 * Binds the detail fragment's banner, five text views and sell button by id, and routes
 * sell-button clicks to onViewClicked. The button view is kept in a field so that unbind can
 * remove its click listener after clearing the target's fields. Each lookup throws if the view is
 * missing or of the wrong type, and a second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.mart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MartProcurementDetailFragment_ViewBinding implements Unbinder {
  private MartProcurementDetailFragment target;

  /**
   * Held only so unbind can detach the click listener; it is null after unbind.
   */
  private View sellButtonView;

  @UiThread
  public MartProcurementDetailFragment_ViewBinding(final MartProcurementDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_num, "field 'mTvDemandNum'", TextView.class);
    target.mTvExpectedOrigin = Utils.findRequiredViewAsType(source, R.id.tv_expected_origin, "field 'mTvExpectedOrigin'", TextView.class);
    target.mTvRequirementDescreption = Utils.findRequiredViewAsType(source, R.id.tv_requirement_descreption, "field 'mTvRequirementDescreption'", TextView.class);
    target.mTvCompanyIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_company_introduction, "field 'mTvCompanyIntroduction'", TextView.class);
    // Found as a plain View first, because the same view becomes both the bound field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'mBtnSell' and method 'onViewClicked'");
    target.mBtnSell = Utils.castView(view, R.id.btn_sell, "field 'mBtnSell'", Button.class);
    sellButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before it
    // re-enables, so a fast double tap reaches onViewClicked once.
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
    MartProcurementDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mTvGoodsTitle = null;
    target.mTvDemandNum = null;
    target.mTvExpectedOrigin = null;
    target.mTvRequirementDescreption = null;
    target.mTvCompanyIntroduction = null;
    target.mBtnSell = null;

    // Removing the listener stops a later click from reaching the fragment after its bindings are
    // cleared.
    sellButtonView.setOnClickListener(null);
    sellButtonView = null;
  }
}
