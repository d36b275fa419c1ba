/*
 * Connects the three required views of ChooseAddressActivity and sends clicks on the add button to
 * its click method, then undoes both on unbind. The one-argument constructor binds against the
 * window's decor view, so it has to run after the activity's layout is set. Required lookups throw
 * if an id is missing, unlike the optional lookups used for list rows.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View mAddAddressView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'click'");
    target.mAddAddress = Utils.castView(view, R.id.add_address, "field 'mAddAddress'", Button.class);
    mAddAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.not_address_container, "field 'mAddressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAddAddress = null;
    target.mAddressContainer = null;

    mAddAddressView.setOnClickListener(null);
    mAddAddressView = null;
  }
}
