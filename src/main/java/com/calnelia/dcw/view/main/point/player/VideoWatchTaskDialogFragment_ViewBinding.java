/*
 * Connects the dialog fragment's view fields to views found in its layout and routes the sign-in
 * button's clicks to the fragment's onViewClicked. The constructor does every lookup at once;
 * unbind later clears those fields and the listener, and may be called only once.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoWatchTaskDialogFragment_ViewBinding implements Unbinder {
  private VideoWatchTaskDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View btnSigninView;

  @UiThread
  public VideoWatchTaskDialogFragment_ViewBinding(final VideoWatchTaskDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view or the view has the
    // wrong type, so a layout change fails here at bind time rather than later.
    target.tvSigninDay = Utils.findRequiredViewAsType(source, R.id.tv_signin_day, "field 'tvSigninDay'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvSigninDesc = Utils.findRequiredViewAsType(source, R.id.tv_signin_desc, "field 'tvSigninDesc'", TextView.class);
    target.llSigninContainer = Utils.findRequiredViewAsType(source, R.id.ll_signin_container, "field 'llSigninContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'onViewClicked'");
    target.btnSignin = Utils.castView(view, R.id.btn_signin, "field 'btnSignin'", Button.class);
    btnSigninView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.giftRedPoint = Utils.findRequiredView(source, R.id.gift_red_point, "field 'giftRedPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoWatchTaskDialogFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSigninDay = null;
    target.rlContainer = null;
    target.tvSigninDesc = null;
    target.llSigninContainer = null;
    target.btnSignin = null;
    target.btnGift = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.giftRedPoint = null;

    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
  }
}
