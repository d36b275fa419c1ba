/*
 * Connects StartAutoFragment to its inflated view. Seven fields are filled by id lookups, and the
 * front, reverse and confirm views also get debounced listeners that all call the fragment's
 * click(View). Only the constructor that takes an explicit root view exists, so the caller must
 * supply the inflated view. The three clickable views are kept so unbind can remove their
 * listeners.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StartAutoFragment_ViewBinding implements Unbinder {
  private StartAutoFragment target;

  private View viewFront;

  private View viewReverse;

  private View viewConfirm;

  @UiThread
  public StartAutoFragment_ViewBinding(final StartAutoFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so a wrong type
    // fails with the field named in the error.
    view = Utils.findRequiredView(source, R.id.front, "field 'mFront' and method 'click'");
    target.mFront = Utils.castView(view, R.id.front, "field 'mFront'", FrameLayout.class);
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse, "field 'mReverse' and method 'click'");
    target.mReverse = Utils.castView(view, R.id.reverse, "field 'mReverse'", FrameLayout.class);
    viewReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The preview images are fields only and get no listener.
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'mIvFront'", ImageView.class);
    target.mIvReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'mIvReverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAutoFragment target = this.target;
    // Reading the target into a local and nulling it makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFront = null;
    target.mReverse = null;
    target.mIvFront = null;
    target.mIvReverse = null;
    target.mConfirm = null;
    target.mName = null;
    target.mCard = null;

    // Listeners are cleared so that late clicks cannot reach a fragment whose views are gone.
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
