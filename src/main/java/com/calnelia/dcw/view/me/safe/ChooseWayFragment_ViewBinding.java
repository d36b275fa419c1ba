/*
 * Binds ChooseWayFragment's face and hand layouts and sends clicks on both to target.click; unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseWayFragment_ViewBinding implements Unbinder {
  private ChooseWayFragment target;

  private View faceView;

  private View handView;

  @UiThread
  public ChooseWayFragment_ViewBinding(final ChooseWayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", LinearLayout.class);
    faceView = view;
    // Rapid repeat clicks are filtered before reaching click, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand, "field 'mHand' and method 'click'");
    target.mHand = Utils.castView(view, R.id.hand, "field 'mHand'", LinearLayout.class);
    handView = view;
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
    ChooseWayFragment target = this.target;
    // target is nulled here, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFace = null;
    target.mHand = null;

    // Detaching the listeners stops the layouts from holding the fragment through the click
    // handlers.
    faceView.setOnClickListener(null);
    faceView = null;
    handView.setOnClickListener(null);
    handView = null;
  }
}
