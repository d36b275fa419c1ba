/*
 * Binds GraphicVerificationCodeAct's view fields by layout id and attaches click listeners to the
 * confirm button and the refresh layout. Both listeners forward to onViewClicked. The constructor
 * fills the fields from the given root view. unbind later nulls those fields and detaches both
 * listeners, using the two saved view references, and it may run only once.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class GraphicVerificationCodeAct_ViewBinding implements Unbinder {
  private GraphicVerificationCodeAct target;

  private View confirmView;

  private View switchCodeView;

  @UiThread
  public GraphicVerificationCodeAct_ViewBinding(GraphicVerificationCodeAct target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicVerificationCodeAct_ViewBinding(final GraphicVerificationCodeAct target,
      View source) {
    this.target = target;

    View view;
    // Binding fails on a missing id or a wrong view type, and the description string names the
    // field in the error.
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mIvSwitchCode = Utils.findRequiredViewAsType(source, R.id.iv_switch_code, "field 'mIvSwitchCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Kept so unbind can detach this listener.
    confirmView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMainFlContainer = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mMainFlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_switch_code, "field 'mLlSwitchCode' and method 'onViewClicked'");
    target.mLlSwitchCode = Utils.castView(view, R.id.ll_switch_code, "field 'mLlSwitchCode'", LinearLayout.class);
    switchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicVerificationCodeAct target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCode = null;
    target.mIvCode = null;
    target.mIvSwitchCode = null;
    target.mTvConfirm = null;
    target.mMainFlContainer = null;
    target.mLlSwitchCode = null;

    // Detaching the listeners drops their references to the activity held through target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    switchCodeView.setOnClickListener(null);
    switchCodeView = null;
  }
}
