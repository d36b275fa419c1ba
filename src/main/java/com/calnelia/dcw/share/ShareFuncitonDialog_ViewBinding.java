/*
 * Wires the dialog's bound fields to views in the inflated layout and routes taps on the cancel
 * text to the dialog's onClick; unbind undoes both.
 */
package com.calnelia.dcw.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LVCircularRing;

public class ShareFuncitonDialog_ViewBinding implements Unbinder {
  private ShareFuncitonDialog target;

  private View viewTvCancel;

  @UiThread
  public ShareFuncitonDialog_ViewBinding(final ShareFuncitonDialog target, View source) {
    this.target = target;

    View view;
    target.mLayoutViewContent = Utils.findRequiredViewAsType(source, R.id.layout_view_content, "field 'mLayoutViewContent'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The cancel view is kept so unbind can detach its listener later.
    viewTvCancel = view;
    // The debouncing listener drops extra taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mLayoutShareType = Utils.findRequiredViewAsType(source, R.id.layout_share_type, "field 'mLayoutShareType'", LinearLayout.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
    target.mLvCircularring = Utils.findRequiredViewAsType(source, R.id.lv_circularring, "field 'mLvCircularring'", LVCircularRing.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFuncitonDialog target = this.target;
    // Clearing target first makes a second unbind throw. Afterwards every bound field is null,
    // which is what dismissLoading checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutViewContent = null;
    target.mRecyclerView = null;
    target.mTvCancel = null;
    target.mLayoutShareType = null;
    target.mLayoutShare = null;
    target.mLvCircularring = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
