/*
 * Binds the bank-card form's views into a BankCartFragment and routes their clicks back to it. The
 * constructor looks up each view by id in the given root and assigns it to a fragment field. For
 * seven clickable views it also keeps its own reference and installs a debounced listener that
 * calls the fragment's single click(View) method, which must tell those views apart by id.
 * unbind() reverses this: it nulls every field, detaches each listener and drops the kept
 * references, and it may be called only once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class BankCartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here is what makes a second unbind() call throw.
   */
  private BankCartFragment target;

  /**
   * Each kept click view is held so that unbind() can later remove the listener from that same
   * view.
   */
  private View viewNext;

  private View viewProvince;

  private View viewCity;

  private View viewProvincePop;

  private View viewCityPop;

  private View viewBankPop;

  private View viewSelectBank;

  /**
   * Must run on the main thread. Each findRequiredViewAsType call throws IllegalStateException
   * naming the field if the id is missing from source or the view has another type, so a layout
   * without one of these ids fails here rather than later with a null field.
   */
  @UiThread
  public BankCartFragment_ViewBinding(final BankCartFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mOneCircle = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOneCircle'", ImageView.class);
    target.mTwoCircle = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwoCircle'", ImageView.class);
    target.mThreeCircle = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThreeCircle'", ImageView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCart'", TextView.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
    // A clickable view is fetched once, cast for the field, kept for unbind(), then given a
    // listener. The same local view variable is reused by each such block, so the kept field must
    // be assigned before view is overwritten.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    viewNext = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches click(View) only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mBankCart = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'mBankCart'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.province, "field 'mProvince' and method 'click'");
    target.mProvince = Utils.castView(view, R.id.province, "field 'mProvince'", TextView.class);
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'click'");
    target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.province_pop, "field 'mProvincePop' and method 'click'");
    target.mProvincePop = Utils.castView(view, R.id.province_pop, "field 'mProvincePop'", ImageView.class);
    viewProvincePop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_pop, "field 'mCityPop' and method 'click'");
    target.mCityPop = Utils.castView(view, R.id.city_pop, "field 'mCityPop'", ImageView.class);
    viewCityPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_pop, "field 'mBankPop' and method 'click'");
    target.mBankPop = Utils.castView(view, R.id.bank_pop, "field 'mBankPop'", ImageView.class);
    viewBankPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", FrameLayout.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", LinearLayout.class);
    target.mBind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'mBind'", LinearLayout.class);
    // This row gets a listener but no fragment field, so it is kept only here and unbind() has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "method 'click'");
    viewSelectBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. Nulling this.target first makes a second call
   * fail fast instead of touching the views twice. The listeners capture the fragment, so removing
   * them stops the views from referencing it.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mOneCircle = null;
    target.mTwoCircle = null;
    target.mThreeCircle = null;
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
    target.mIdentity = null;
    target.mBind = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewProvincePop.setOnClickListener(null);
    viewProvincePop = null;
    viewCityPop.setOnClickListener(null);
    viewCityPop = null;
    viewBankPop.setOnClickListener(null);
    viewBankPop = null;
    viewSelectBank.setOnClickListener(null);
    viewSelectBank = null;
  }
}
