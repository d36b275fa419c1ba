/*
 * Connects CrowdChooseReturnFragment's annotated fields to views found in the source view and
 * sends confirm-button clicks through a debouncing listener to unfoldClick. unbind clears those
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdChooseReturnFragment_ViewBinding implements Unbinder {
  private CrowdChooseReturnFragment target;

  private View confirmView;

  @UiThread
  public CrowdChooseReturnFragment_ViewBinding(final CrowdChooseReturnFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no confirm view; the description names the field and method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'unfoldClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    // Kept so unbind can remove the click listener after the fragment's field is cleared.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.unfoldClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdChooseReturnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail on the check above.
    this.target = null;

    target.mConfirm = null;
    target.mRecyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
