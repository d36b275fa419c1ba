/*
 * Binds the settings screen's views to SettingFragment fields and routes their clicks to one
 * handler, as a ButterKnife Unbinder. The constructor looks up each view by id in the inflated
 * source, stores it in the matching fragment field, and attaches a debouncing listener that calls
 * target.click(v) with the tapped view. unbind() reverses this by clearing the fragment fields and
 * detaching every listener. It can run only once per binding.
 */
package com.calnelia.dcw.view.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * Every clickable view shares the single target.click(View) entry point, so the fragment must tell
 * taps apart by view id.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is live; unbind() sets it to null and uses that to reject a
   * second call.
   */
  private SettingFragment target;

  /**
   * This field and the other View fields below are kept only so unbind() can remove the listeners
   * it attached; they are never read otherwise.
   */
  private View voiceView;

  private View pushView;

  private View updateView;

  private View cacheView;

  private View feedbackView;

  private View aboutView;

  private View safeView;

  private View serviceProtocalView;

  private View secretProtocalView;

  private View businessLicenseView;

  private View privacySetView;

  /**
   * Must run on the UI thread after the layout is inflated; any id missing from source makes the
   * lookup fail, so the layout has to contain all thirteen bound ids.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is absent or the view
    // has the wrong type, so it names both the field and the click method for diagnosis.
    view = Utils.findRequiredView(source, R.id.voice, "field 'mVoice' and method 'click'");
    target.mVoice = Utils.castView(view, R.id.voice, "field 'mVoice'", SwitchCompat.class);
    voiceView = view;
    // The debouncing wrapper drops a repeat tap that arrives before the previous one has been
    // handled, so click() does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push, "field 'mNotificiaton' and method 'click'");
    target.mNotificiaton = Utils.castView(view, R.id.push, "field 'mNotificiaton'", SwitchCompat.class);
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'mUpdate' and method 'click'");
    target.mUpdate = Utils.castView(view, R.id.update, "field 'mUpdate'", LinearLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache, "field 'mCache' and method 'click'");
    target.mCache = Utils.castView(view, R.id.cache, "field 'mCache'", LinearLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedBack' and method 'click'");
    target.mFeedBack = Utils.castView(view, R.id.feedback, "field 'mFeedBack'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'click'");
    target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe, "field 'mSafe' and method 'click'");
    target.mSafe = Utils.castView(view, R.id.safe, "field 'mSafe'", LinearLayout.class);
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These four views are bound as fields only, with no click listener, so unbind() just nulls
    // them.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mCacheSize'", TextView.class);
    target.mTvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'mTvCheckUpdate'", TextView.class);
    target.mMessageRed = Utils.findRequiredViewAsType(source, R.id.msg_red_push, "field 'mMessageRed'", SwitchCompat.class);
    target.mTvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'mTvSafe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_protocal, "field 'mLlServiceProtocal' and method 'click'");
    target.mLlServiceProtocal = Utils.castView(view, R.id.ll_service_protocal, "field 'mLlServiceProtocal'", LinearLayout.class);
    serviceProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secret_protocal, "field 'mLlSecretProtocal' and method 'click'");
    target.mLlSecretProtocal = Utils.castView(view, R.id.ll_secret_protocal, "field 'mLlSecretProtocal'", LinearLayout.class);
    secretProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // business_license and ll_privacy_set get a listener but no fragment field; the fragment can
    // reach them only through the View passed to click().
    view = Utils.findRequiredView(source, R.id.business_license, "method 'click'");
    businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_set, "method 'click'");
    privacySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Call once when the fragment's view is torn down; afterwards the fragment's bound fields are
   * null and must not be touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind() lands here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the thirteen fields stops the fragment from keeping a destroyed view hierarchy
    // reachable.
    target.mVoice = null;
    target.mNotificiaton = null;
    target.mUpdate = null;
    target.mCache = null;
    target.mFeedBack = null;
    target.mAbout = null;
    target.mSafe = null;
    target.mCacheSize = null;
    target.mTvCheckUpdate = null;
    target.mMessageRed = null;
    target.mTvSafe = null;
    target.mLlServiceProtocal = null;
    target.mLlSecretProtocal = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment reachable.
    voiceView.setOnClickListener(null);
    voiceView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    serviceProtocalView.setOnClickListener(null);
    serviceProtocalView = null;
    secretProtocalView.setOnClickListener(null);
    secretProtocalView = null;
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    privacySetView.setOnClickListener(null);
    privacySetView = null;
  }
}
