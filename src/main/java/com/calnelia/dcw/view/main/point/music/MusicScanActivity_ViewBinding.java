/*
 * Connects the five view fields of MusicScanActivity to the matching views in its layout and
 * clears them again in unbind. The single-argument constructor uses the window's decor view as the
 * root to search in.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MusicScanActivity_ViewBinding implements Unbinder {
  private MusicScanActivity target;

  @UiThread
  public MusicScanActivity_ViewBinding(MusicScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicScanActivity_ViewBinding(MusicScanActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout mismatch
    // fails at bind time instead of as a later null field.
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvCancelScan = Utils.findRequiredViewAsType(source, R.id.tv_cancel_scan, "field 'mTvCancelScan'", TextView.class);
    target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mTvFilePath'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvScanResult = Utils.findRequiredViewAsType(source, R.id.iv_scan_result, "field 'mIvScanResult'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicScanActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.mTvProgress = null;
    target.mTvCancelScan = null;
    target.mTvFilePath = null;
    target.mProgressBar = null;
    target.mIvScanResult = null;
  }
}
