/*
 * Butter Knife view binding for MusicMineCollectFragment. The constructor finds the RecyclerView
 * and refresh layout by id in the inflated view and assigns them to the fragment's fields, failing
 * if either is missing or has the wrong type. unbind sets both fields back to null.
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

public class MusicMineCollectFragment_ViewBinding implements Unbinder {
  private MusicMineCollectFragment target;

  @UiThread
  public MusicMineCollectFragment_ViewBinding(MusicMineCollectFragment target, View source) {
    this.target = target;

    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicMineCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null on the first unbind is how a second call is detected and rejected.
    this.target = null;

    target.mRvMusic = null;
    target.mSmartRefresh = null;
  }
}
