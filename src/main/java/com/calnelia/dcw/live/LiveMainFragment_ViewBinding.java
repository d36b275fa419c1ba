/*
 * Binds views from a fragment's inflated layout to its fields and sends clicks on three of them to
 * one handler, then undoes all of it on unbind. The constructor looks up each required view in
 * source by id, casting where a typed field needs it. It also keeps the three clickable views in
 * its own fields so unbind can detach their listeners. unbind may run only once after
 * construction; a second call throws because target has already been nulled.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveMainFragment_ViewBinding implements Unbinder {
  private LiveMainFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; gotoTopView and viewLiveLayerView
   * serve the same purpose.
   */
  private View startLiveView;

  private View gotoTopView;

  private View viewLiveLayerView;

  @UiThread
  public LiveMainFragment_ViewBinding(final LiveMainFragment target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", ImageView.class);
    View view;
    // The description names both the field and the handler, so the error raised for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.start_live, "field 'mStartLive' and method 'onViewClicked'");
    target.mStartLive = Utils.castView(view, R.id.start_live, "field 'mStartLive'", TextView.class);
    startLiveView = view;
    // All three clickable views share onViewClicked, which has to tell them apart by the view it
    // receives; the debouncing listener drops taps that repeat in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_top, "field 'mGotoTop' and method 'onViewClicked'");
    target.mGotoTop = Utils.castView(view, R.id.goto_top, "field 'mGotoTop'", ImageView.class);
    gotoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_layer, "field 'mViewLiveLayer' and method 'onViewClicked'");
    // Assigned as a plain View with no cast, unlike the other two clickable views.
    target.mViewLiveLayer = view;
    viewLiveLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a later call fail at the check above instead
    // of clearing twice.
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.mViewTop = null;
    target.mStartLive = null;
    target.mGotoTop = null;
    target.mViewLiveLayer = null;

    // Removing the listeners drops the anonymous classes' captured references to the fragment.
    startLiveView.setOnClickListener(null);
    startLiveView = null;
    gotoTopView.setOnClickListener(null);
    gotoTopView = null;
    viewLiveLayerView.setOnClickListener(null);
    viewLiveLayerView = null;
  }
}
