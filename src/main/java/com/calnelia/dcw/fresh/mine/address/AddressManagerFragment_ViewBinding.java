/*
 * Connects AddressManagerFragment to its layout. The constructor looks up the recycler and the
 * add-address row, failing if either is missing or has the wrong type, and sends clicks on that
 * row to onViewClicked. unbind undoes all of this and may run only once.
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

public class AddressManagerFragment_ViewBinding implements Unbinder {
  private AddressManagerFragment target;

  private View viewAddAddress;

  @UiThread
  public AddressManagerFragment_ViewBinding(final AddressManagerFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'onViewClicked'");
    target.mAddAddress = Utils.castView(view, R.id.add_address, "field 'mAddAddress'", LinearLayout.class);
    viewAddAddress = view;
    // DebouncingOnClickListener ignores fast repeated clicks, so a double tap does not start the
    // handler twice.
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
    AddressManagerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAddAddress = null;

    // Removing the listener stops it from holding on to the fragment after unbinding.
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
