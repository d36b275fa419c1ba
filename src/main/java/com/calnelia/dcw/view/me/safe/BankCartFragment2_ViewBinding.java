/*
 * Connects BankCartFragment2 to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it to the fragment. For the five clickable views
 * it also installs a debouncing listener that forwards to target.click. Those five views are kept
 * in fields of their own so unbind can detach their listeners. unbind nulls every bound field on
 * the fragment and every listener, and works only once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class BankCartFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private BankCartFragment2 target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View viewBankPop;

  private View viewNext;

  private View viewProvincePop;

  private View viewCityPop;

  private View viewCheckBox;

  @UiThread
  public BankCartFragment2_ViewBinding(final BankCartFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCart'", TextView.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
    // Next is fetched as a plain View first, so the same reference fills the field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    viewNext = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on Next calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mBankCart = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'mBankCart'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.province_pop, "field 'mProvincePop' and method 'click'");
    target.mProvincePop = Utils.castView(view, R.id.province_pop, "field 'mProvincePop'", ImageView.class);
    viewProvincePop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_pop, "field 'mCityPop' and method 'click'");
    target.mCityPop = Utils.castView(view, R.id.city_pop, "field 'mCityPop'", ImageView.class);
    viewCityPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_pop, "field 'mBankPop' and method 'click'");
    target.mBankPop = Utils.castView(view, R.id.bank_pop, "field 'mBankPop'", ImageView.class);
    viewBankPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", FrameLayout.class);
    target.mBankContainer = Utils.findRequiredViewAsType(source, R.id.bank_container, "field 'mBankContainer'", LinearLayout.class);
    // The checkbox also gets a click listener. Its clicks therefore reach click(), which toggles
    // the selected flag, besides the fragment's own checked-change listener.
    view = Utils.findRequiredView(source, R.id.claim_agreement_chckB, "field 'mCheckBox' and method 'click'");
    target.mCheckBox = Utils.castView(view, R.id.claim_agreement_chckB, "field 'mCheckBox'", CheckBox.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvBaoFuAgreement = Utils.findRequiredViewAsType(source, R.id.tv_baofu_agreement, "field 'mTvBaoFuAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCartFragment2 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the fragment's view references are null after this call.
    target.mPhoneNum = null;
    target.mCart = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mNext = null;
    target.mName = null;
    target.mBankCart = null;
    target.mBank = null;
    target.mProvince = null;
    target.mCity = null;
    target.mAddress = null;
    target.mProvincePop = null;
    target.mCityPop = null;
    target.mBankPop = null;
    target.mSuccess = null;
    target.mBankContainer = null;
    target.mCheckBox = null;
    target.mTvBaoFuAgreement = null;

    // Removing each listener drops the anonymous class, which holds the fragment, from the view.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewProvincePop.setOnClickListener(null);
    viewProvincePop = null;
    viewCityPop.setOnClickListener(null);
    viewCityPop = null;
    viewBankPop.setOnClickListener(null);
    viewBankPop = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
  }
}
