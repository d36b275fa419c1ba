/*
 * Wires the activity's views from a root view into its fields and routes taps on the clickable
 * rows to its click(View) method. Each clickable view is also kept in this class so unbind can
 * detach its listener. unbind nulls every activity field it set, which is why late callbacks in
 * the activity can find a view field null.
 */
package com.calnelia.dcw.view.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which marks the bindings as cleared.
   */
  private UserInformationActivity target;

  /**
   * The view fields below are held only so unbind can remove their click listeners.
   */
  private View viewIcon;

  private View viewPhone;

  private View viewIdentity;

  private View viewName;

  private View viewSex;

  private View viewCity;

  private View viewBirth;

  private View viewAddress;

  private View viewStrictAddress;

  private View viewFreshAddress;

  private View viewStatement;

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    // With no root given, lookups start at the window's decor view, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'mTvStatement'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_statement, "field 'mRlStatement' and method 'click'");
    target.mRlStatement = Utils.castView(view, R.id.rl_statement, "field 'mRlStatement'", RelativeLayout.class);
    viewStatement = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // clicks, so a quick double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'click'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", RelativeLayout.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'click'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", LinearLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_name, "field 'mName' and method 'click'");
    target.mName = Utils.castView(view, R.id.personal_name, "field 'mName'", LinearLayout.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'mSex' and method 'click'");
    target.mSex = Utils.castView(view, R.id.sex, "field 'mSex'", LinearLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'click'");
    target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", LinearLayout.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth, "field 'mBirth' and method 'click'");
    target.mBirth = Utils.castView(view, R.id.birth, "field 'mBirth'", LinearLayout.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'click'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These views are only displayed, so they get no listener and no held reference.
    target.mSetPhone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mSetPhone'", TextView.class);
    target.mSetName = Utils.findRequiredViewAsType(source, R.id.set_name, "field 'mSetName'", TextView.class);
    target.mSetSex = Utils.findRequiredViewAsType(source, R.id.set_sex, "field 'mSetSex'", TextView.class);
    target.mSetCity = Utils.findRequiredViewAsType(source, R.id.set_city, "field 'mSetCity'", TextView.class);
    target.mSetBirth = Utils.findRequiredViewAsType(source, R.id.set_birth, "field 'mSetBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_strict_address, "field 'mTvStrictAddress' and method 'click'");
    target.mTvStrictAddress = Utils.castView(view, R.id.tv_strict_address, "field 'mTvStrictAddress'", TextView.class);
    viewStrictAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh_address, "field 'mTvFreshAddress' and method 'click'");
    target.mTvFreshAddress = Utils.castView(view, R.id.tv_fresh_address, "field 'mTvFreshAddress'", TextView.class);
    viewFreshAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderIcon'", ImageView.class);
    // This row has a listener but no activity field, so viewIdentity is its only reference.
    view = Utils.findRequiredView(source, R.id.ll_identity, "method 'click'");
    viewIdentity = view;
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
    // The target is cleared before the fields, so a second call throws instead of running twice.
    UserInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets asynchronous callbacks in the activity detect that views are
    // gone.
    target.mTvStatement = null;
    target.mRlStatement = null;
    target.mIcon = null;
    target.mPhone = null;
    target.mName = null;
    target.mSex = null;
    target.mCity = null;
    target.mBirth = null;
    target.mAddress = null;
    target.mSetPhone = null;
    target.mSetName = null;
    target.mSetSex = null;
    target.mSetCity = null;
    target.mSetBirth = null;
    target.mTvStrictAddress = null;
    target.mTvFreshAddress = null;
    target.mHeaderIcon = null;

    // Removing each listener stops the views from keeping the activity reachable through these
    // bindings.
    viewStatement.setOnClickListener(null);
    viewStatement = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewStrictAddress.setOnClickListener(null);
    viewStrictAddress = null;
    viewFreshAddress.setOnClickListener(null);
    viewFreshAddress = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
  }
}
