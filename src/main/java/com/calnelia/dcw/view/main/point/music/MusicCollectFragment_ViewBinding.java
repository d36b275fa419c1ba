/*
 * Connects MusicCollectFragment's two view fields to views in its inflated layout and clears them
 * again. The constructor finds each id and casts it, failing on a missing or wrongly typed view.
 * unbind nulls both fields.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicCollectFragment_ViewBinding implements Unbinder {
  private MusicCollectFragment target;

  @UiThread
  public MusicCollectFragment_ViewBinding(MusicCollectFragment target, View source) {
    this.target = target;

    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicCollectFragment target = this.target;
    // Clearing target means a second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMusic = null;
    target.mSmartRefresh = null;
  }
}
