/*
 * Finds the activity's recycler view, refresh layout and search box by ID in a given root view, by
 * default the window's decor view, and assigns them to its fields. A missing or mistyped view
 * throws during binding. unbind clears the three fields and throws IllegalStateException if called
 * again after the target has been cleared.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoChooseMusicActivity_ViewBinding implements Unbinder {
  private VideoChooseMusicActivity target;

  @UiThread
  public VideoChooseMusicActivity_ViewBinding(VideoChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChooseMusicActivity_ViewBinding(VideoChooseMusicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChooseMusicActivity target = this.target;
    // The target is set to null on the first unbind, so a second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.etInput = null;
  }
}
