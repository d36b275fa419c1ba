/*
 * Connects PublishAddressFragment to its layout. The constructor looks up five views by id and
 * stores them in the fragment's fields, and attaches a click listener to tv_no_dismiss_loc that
 * calls onViewClicked. unbind reverses this by clearing each field and removing the click
 * listener, and it can run only once per binding.
 */
package com.calnelia.dcw.view.main.video.edit.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishAddressFragment_ViewBinding implements Unbinder {
  private PublishAddressFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view after it has cleared
   * target.tvNoDismissLoc.
   */
  private View noDismissLocView;

  @UiThread
  public PublishAddressFragment_ViewBinding(final PublishAddressFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Fetched as a plain View first so the same reference is cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_no_dismiss_loc, "field 'tvNoDismissLoc' and method 'onViewClicked'");
    target.tvNoDismissLoc = Utils.castView(view, R.id.tv_no_dismiss_loc, "field 'tvNoDismissLoc'", TextView.class);
    noDismissLocView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAddressFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.etInput = null;
    target.tvNoDismissLoc = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    noDismissLocView.setOnClickListener(null);
    noDismissLocView = null;
  }
}
