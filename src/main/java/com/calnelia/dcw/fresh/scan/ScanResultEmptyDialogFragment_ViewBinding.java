/*
 * Binds ScanResultEmptyDialogFragment's five clickable views to its inflated layout and releases
 * them again. For each id the constructor finds the required view, casts and stores it on the
 * fragment, keeps its own reference, and installs a debouncing listener that forwards to
 * onViewClicked. unbind clears the fragment's fields, detaches every listener through the kept
 * references, and throws if called a second time.
 */
package com.calnelia.dcw.fresh.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ScanResultEmptyDialogFragment_ViewBinding implements Unbinder {
  private ScanResultEmptyDialogFragment target;

  /**
   * Held so unbind can remove each listener without reading the fragment's already cleared fields.
   */
  private View ivForkView;
  private View ivSearchView;
  private View tvRetryView;
  private View tvFreshHomeView;
  private View tvSnapShotGuideView;

  @UiThread
  public ScanResultEmptyDialogFragment_ViewBinding(final ScanResultEmptyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_fork, "field 'ivFork' and method 'onViewClicked'");
    target.ivFork = Utils.castView(view, R.id.iv_fork, "field 'ivFork'", ImageView.class);
    ivForkView = view;
    // Taps pass through a debouncing listener, so quick repeats are dropped before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh_home, "field 'tvFreshHome' and method 'onViewClicked'");
    target.tvFreshHome = Utils.castView(view, R.id.tv_fresh_home, "field 'tvFreshHome'", TextView.class);
    tvFreshHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_snap_shot_guide, "field 'tvSnapShotGuide' and method 'onViewClicked'");
    target.tvSnapShotGuide = Utils.castView(view, R.id.tv_snap_shot_guide, "field 'tvSnapShotGuide'", TextView.class);
    tvSnapShotGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultEmptyDialogFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFork = null;
    target.ivSearch = null;
    target.tvRetry = null;
    target.tvFreshHome = null;
    target.tvSnapShotGuide = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // fragment.
    ivForkView.setOnClickListener(null);
    ivForkView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvFreshHomeView.setOnClickListener(null);
    tvFreshHomeView = null;
    tvSnapShotGuideView.setOnClickListener(null);
    tvSnapShotGuideView = null;
  }
}
