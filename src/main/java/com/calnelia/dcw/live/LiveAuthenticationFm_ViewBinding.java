/*
 * Binds LiveAuthenticationFm's single button. The constructor stores it in mTvAuthentication and
 * gives it a debounced click listener that calls the fragment's no-argument onViewClicked. unbind
 * clears the field and the listener, and throws if it is run twice.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LiveAuthenticationFm_ViewBinding implements Unbinder {
  private LiveAuthenticationFm target;

  private View viewTvAuthentication;

  @UiThread
  public LiveAuthenticationFm_ViewBinding(final LiveAuthenticationFm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'mTvAuthentication' and method 'onViewClicked'");
    target.mTvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    viewTvAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument because this is the only clickable view in the
        // binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuthenticationFm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthentication = null;

    viewTvAuthentication.setOnClickListener(null);
    viewTvAuthentication = null;
  }
}
