/*
 * Connects the four view fields of MusicScanByOneSelfAct to its layout and routes taps on
 * R.id.back to its click method. unbind clears the fields, detaches that listener and may be
 * called only once. The single-argument constructor searches the window's decor view.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MusicScanByOneSelfAct_ViewBinding implements Unbinder {
  private MusicScanByOneSelfAct target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public MusicScanByOneSelfAct_ViewBinding(MusicScanByOneSelfAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicScanByOneSelfAct_ViewBinding(final MusicScanByOneSelfAct target, View source) {
    this.target = target;

    View view;
    target.mTvStartScan = Utils.findRequiredViewAsType(source, R.id.tv_start_scan, "field 'mTvStartScan'", TextView.class);
    target.mListRouteMusic = Utils.findRequiredViewAsType(source, R.id.list_route_music, "field 'mListRouteMusic'", ListView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBack'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    // R.id.back has no field, so it is looked up just to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to the
    // view has run, so a quick double tap goes up only one level.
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
    MusicScanByOneSelfAct target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartScan = null;
    target.mListRouteMusic = null;
    target.mBack = null;
    target.mLlBack = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
