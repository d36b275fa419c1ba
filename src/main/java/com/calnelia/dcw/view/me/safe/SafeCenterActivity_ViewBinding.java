/*
 * Connects SafeCenterActivity to its layout. Ten views are found by id and written into the
 * activity's fields. Eight further rows get a debounced click listener, and every one of those
 * listeners forwards to the activity's single click(View) method, which has to branch on the
 * clicked view's id. Those eight clickable views are kept here so that unbind can detach their
 * listeners later. Binding must run after the activity's content view exists, and unbind can
 * succeed only once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Nulling it marks the binding as cleared, so a second
   * unbind throws.
   */
  private SafeCenterActivity target;

  /**
   * The clickable views are kept only so unbind can clear their listeners. The activity gets no
   * field for them.
   */
  private View viewCard;

  private View viewPhone;

  private View viewMail;

  private View viewPassword;

  private View viewBank;

  private View viewSafeBack;

  private View viewDealPwd;

  private View viewLoginPwd;

  @UiThread
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
    // The window's decor view is used as the search root, so this form works only after the
    // activity's content view has been inflated. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.is_setting, "field 'mPwd'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mMail = Utils.findRequiredViewAsType(source, R.id.mail_num, "field 'mMail'", TextView.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.is_approve, "field 'mCart'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'mBank'", TextView.class);
    target.mDealPwd = Utils.findRequiredViewAsType(source, R.id.deal_pwd_update, "field 'mDealPwd'", TextView.class);
    target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd_update, "field 'mLoginPwd'", TextView.class);
    target.mSafeLine = Utils.findRequiredViewAsType(source, R.id.safe_line, "field 'mSafeLine'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mTvScore'", TextView.class);
    // Clickable rows are found by id without a cast, since they are stored as plain View.
    view = Utils.findRequiredView(source, R.id.card, "method 'click'");
    viewCard = view;
    // A debounced listener ignores further clicks until its posted re-enable step has run on the
    // main thread, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view, so the activity tells the rows apart by getId().
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'click'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mail, "method 'click'");
    viewMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "method 'click'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'click'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_back, "method 'click'");
    viewSafeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_pwd, "method 'click'");
    viewDealPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd, "method 'click'");
    viewLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCenterActivity target = this.target;
    // The target is read into a local first so the field can be nulled before the activity's
    // fields are cleared. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references into the old view tree.
    target.mPwd = null;
    target.mBack = null;
    target.mPhoneNum = null;
    target.mMail = null;
    target.mCart = null;
    target.mBank = null;
    target.mDealPwd = null;
    target.mLoginPwd = null;
    target.mSafeLine = null;
    target.mTvScore = null;

    // Each listener is removed before its reference is dropped, so a click after unbind cannot
    // call into the activity.
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewMail.setOnClickListener(null);
    viewMail = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewSafeBack.setOnClickListener(null);
    viewSafeBack = null;
    viewDealPwd.setOnClickListener(null);
    viewDealPwd = null;
    viewLoginPwd.setOnClickListener(null);
    viewLoginPwd = null;
  }
}
