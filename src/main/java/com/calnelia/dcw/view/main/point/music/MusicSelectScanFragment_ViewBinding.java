/*
 * Butter Knife binding for MusicSelectScanFragment. The constructor finds the two scan buttons in
 * the given root view, stores them in the fragment's fields and sends their clicks to click.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MusicSelectScanFragment_ViewBinding implements Unbinder {
  private MusicSelectScanFragment target;

  private View fullScanView;

  private View customScanView;

  @UiThread
  public MusicSelectScanFragment_ViewBinding(final MusicSelectScanFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_full_scan, "field 'mTvFullScan' and method 'click'");
    target.mTvFullScan = Utils.castView(view, R.id.tv_full_scan, "field 'mTvFullScan'", TextView.class);
    fullScanView = view;
    // Debounced, so rapid repeat taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_scan, "field 'mTvCustomScan' and method 'click'");
    target.mTvCustomScan = Utils.castView(view, R.id.tv_custom_scan, "field 'mTvCustomScan'", TextView.class);
    customScanView = view;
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
    MusicSelectScanFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFullScan = null;
    target.mTvCustomScan = null;

    // Removes the listeners, which hold the fragment, before dropping the views.
    fullScanView.setOnClickListener(null);
    fullScanView = null;
    customScanView.setOnClickListener(null);
    customScanView = null;
  }
}
