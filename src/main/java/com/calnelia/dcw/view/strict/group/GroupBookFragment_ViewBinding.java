/*
 * Looks up the fragment's list, refresh image, refresh layout and banner in its root view and
 * assigns them to its fields. unbind nulls all four fields and throws if called a second time.
 */
package com.calnelia.dcw.view.strict.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 预约拼团
 */
public class GroupBookFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and checked there to detect a second call.
   */
  private GroupBookFragment target;

  /**
   * Unlike the activity binding, this has no one-argument constructor; the caller must pass the
   * fragment's root view.
   */
  @UiThread
  public GroupBookFragment_ViewBinding(GroupBookFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing or the view has the wrong type, so the
    // fragment can use these fields without null checks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBookFragment target = this.target;
    // A second unbind is a programming error and fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshView = null;
    target.smartRefresh = null;
    target.mBanner = null;
  }
}
