/*
 * Binds the fragment's three annotated views from the inflated layout and sends clicks on the
 * shoot button to onViewClicked through a debouncing listener. unbind reverses this, and a second
 * call throws because the target has already been cleared.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPromotionFragment_ViewBinding implements Unbinder {
  private VideoPromotionFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View shootView;

  @UiThread
  public VideoPromotionFragment_ViewBinding(final VideoPromotionFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shoot, "field 'tvShoot' and method 'onViewClicked'");
    target.tvShoot = Utils.castView(view, R.id.tv_shoot, "field 'tvShoot'", TextView.class);
    shootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPromotionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.tvShoot = null;

    shootView.setOnClickListener(null);
    shootView = null;
  }
}
