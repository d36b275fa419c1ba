/*
 * Attaches the views of a FreshBindLocationFragment layout to the fragment's fields and wires taps
 * on the search label to the fragment's click method; unbind reverses both. The constructor needs
 * the inflated root view, and unbind may be called only once, because a second call finds target
 * null and throws.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshBindLocationFragment_ViewBinding implements Unbinder {
  private FreshBindLocationFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view after the fragment's fields
   * are cleared.
   */
  private View tvSearchView;

  @UiThread
  public FreshBindLocationFragment_ViewBinding(final FreshBindLocationFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mApply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'mApply'", TextView.class);
    // Looked up without a cast first because the same view both fills mTvSearch and receives the
    // click listener; a missing ID makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'click'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener calls click() once for a tap and drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.mTvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_locaiton, "field 'mTvCurrentLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshBindLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearch = null;
    target.mApply = null;
    target.mTvSearch = null;
    target.mTvCurrentLocation = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
