/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the given root view and assigns them
 * to its fields. findRequiredViewAsType fails if an id is missing or the view has another type.
 * unbind clears both fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.main.video.edit.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPublishGoodsFragment_ViewBinding implements Unbinder {
  private VideoPublishGoodsFragment target;

  @UiThread
  public VideoPublishGoodsFragment_ViewBinding(VideoPublishGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPublishGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
