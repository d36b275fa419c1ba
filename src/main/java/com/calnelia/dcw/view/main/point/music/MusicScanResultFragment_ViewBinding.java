/*
 * Finds the fragment's recycler view, upload button and top layout in the given root view and
 * assigns them to its fields, and sends taps on the upload button to the fragment's click method;
 * unbind() reverses both steps.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MusicScanResultFragment_ViewBinding implements Unbinder {
  private MusicScanResultFragment target;

  /**
   * Kept so that unbind can remove the click listener from the upload button.
   */
  private View uploadView;

  @UiThread
  public MusicScanResultFragment_ViewBinding(final MusicScanResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'click'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    uploadView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicScanResultFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMusic = null;
    target.mTvUpload = null;
    target.mRlTop = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
