/*
 * Connects the fragment's declared view fields to the inflated layout. The constructor finds each
 * required view in source by its ID, casts it to the field's type and assigns it, and wires the
 * confirm view to a debounced listener that calls click. unbind reverses this by nulling every
 * field and removing that listener. The constructor must run before the fragment touches any bound
 * field, and unbind may run only once per binding.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdConfirmInformationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is how a second unbind is detected.
   */
  private CrowdConfirmInformationFragment target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after mConfirm has
   * been nulled.
   */
  private View confirmView;

  @UiThread
  public CrowdConfirmInformationFragment_ViewBinding(
      final CrowdConfirmInformationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view has the wrong
    // type. The quoted field name appears only in that error message.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.already = Utils.findRequiredViewAsType(source, R.id.already, "field 'already'", TextView.class);
    target.mWay = Utils.findRequiredViewAsType(source, R.id.way, "field 'mWay'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mSurplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'mSurplus'", TextView.class);
    target.mReturnL = Utils.findRequiredViewAsType(source, R.id.return_l, "field 'mReturnL'", TextView.class);
    target.mProjectMonth = Utils.findRequiredViewAsType(source, R.id.project_month, "field 'mProjectMonth'", TextView.class);
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'myMoney'", TextView.class);
    target.myCrowd = Utils.findRequiredViewAsType(source, R.id.my_crowd, "field 'myCrowd'", TextView.class);
    target.myCrowdMoney = Utils.findRequiredViewAsType(source, R.id.my_crowd_money, "field 'myCrowdMoney'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // The confirm view is first found as a plain View, because the same view is needed both for
    // the field cast and as the click source recorded in confirmView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not call checkAndSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvAlready = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'mTvAlready'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvReturnL = Utils.findRequiredViewAsType(source, R.id.tv_return_l, "field 'mTvReturnL'", TextView.class);
    target.mTvMyCrowd = Utils.findRequiredViewAsType(source, R.id.tv_my_crowd, "field 'mTvMyCrowd'", TextView.class);
    target.mTvMyCrowdMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_crowd_money, "field 'mTvMyCrowdMoney'", TextView.class);
    target.mTvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'mTvGetMoney'", TextView.class);
    target.mTvGetGoods = Utils.findRequiredViewAsType(source, R.id.tv_get_goods, "field 'mTvGetGoods'", TextView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mAddressName'", TextView.class);
    target.mAddressPhone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mAddressPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mMoreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'mMoreAddress'", ImageView.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", LinearLayout.class);
    target.mInformationContainer = Utils.findRequiredViewAsType(source, R.id.information_container, "field 'mInformationContainer'", LinearLayout.class);
    target.mPleaseChooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'mPleaseChooseAddress'", TextView.class);
    target.mPowerContainer = Utils.findRequiredViewAsType(source, R.id.power_container, "field 'mPowerContainer'", LinearLayout.class);
    target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
    target.mGoodMoneyContainer = Utils.findRequiredViewAsType(source, R.id.good_money_container, "field 'mGoodMoneyContainer'", LinearLayout.class);
    target.mLandlordContainer = Utils.findRequiredViewAsType(source, R.id.landlord_container, "field 'mLandlordContainer'", LinearLayout.class);
    target.mPowerNum = Utils.findRequiredViewAsType(source, R.id.power_num, "field 'mPowerNum'", TextView.class);
    target.mGoodNum = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'mGoodNum'", TextView.class);
    target.mGoodMoneyNum = Utils.findRequiredViewAsType(source, R.id.good_money_num, "field 'mGoodMoneyNum'", TextView.class);
    target.mLandlord = Utils.findRequiredViewAsType(source, R.id.landlord_num, "field 'mLandlord'", TextView.class);
    // The four divider lines are bound as plain View, so no cast is needed.
    target.mPowerLine = Utils.findRequiredView(source, R.id.power_line, "field 'mPowerLine'");
    target.mGoodLine = Utils.findRequiredView(source, R.id.good_line, "field 'mGoodLine'");
    target.mGoodMoneyLine = Utils.findRequiredView(source, R.id.good_money_line, "field 'mGoodMoneyLine'");
    target.mLandlordLine = Utils.findRequiredView(source, R.id.landlord_line, "field 'mLandlordLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdConfirmInformationFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.mMoney = null;
    target.already = null;
    target.mWay = null;
    target.mUnit = null;
    target.mSurplus = null;
    target.mReturnL = null;
    target.mProjectMonth = null;
    target.myMoney = null;
    target.myCrowd = null;
    target.myCrowdMoney = null;
    target.mName = null;
    target.mConfirm = null;
    target.mTvMoney = null;
    target.mTvAlready = null;
    target.mTvUnit = null;
    target.mTvReturnL = null;
    target.mTvMyCrowd = null;
    target.mTvMyCrowdMoney = null;
    target.mTvGetMoney = null;
    target.mTvGetGoods = null;
    target.mAddressName = null;
    target.mAddressPhone = null;
    target.mAddress = null;
    target.mMoreAddress = null;
    target.mAddressContainer = null;
    target.mInformationContainer = null;
    target.mPleaseChooseAddress = null;
    target.mPowerContainer = null;
    target.mGoodContainer = null;
    target.mGoodMoneyContainer = null;
    target.mLandlordContainer = null;
    target.mPowerNum = null;
    target.mGoodNum = null;
    target.mGoodMoneyNum = null;
    target.mLandlord = null;
    target.mPowerLine = null;
    target.mGoodLine = null;
    target.mGoodMoneyLine = null;
    target.mLandlordLine = null;

    // Removing the listener stops the confirm view from keeping a path back to the fragment
    // through the anonymous class after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
