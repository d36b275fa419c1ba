/*
 * Connects FreshManageAddressFragment to its layout. It finds the RecyclerView and the add-address
 * view, stores them in the fragment, and sends taps on the add-address view to onViewClicked
 * through a debouncing listener. unbind clears both fields and the listener, and it throws if
 * called a second time.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshManageAddressFragment_ViewBinding implements Unbinder {
  private FreshManageAddressFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View addAddressView;

  @UiThread
  public FreshManageAddressFragment_ViewBinding(FreshManageAddressFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once as a plain View, so the same instance is both cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'onViewClicked'");
    target.mAddAddress = Utils.castView(view, R.id.add_address, "field 'mAddAddress'", LinearLayout.class);
    addAddressView = view;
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
    FreshManageAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAddAddress = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
