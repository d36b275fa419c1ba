/*
 * Connects MainFragment's view fields to its layout and sends taps on the message and search icons
 * to its click method. The constructor assigns each field by id and type. For the two clickable
 * views it keeps its own references, so unbind can detach their listeners after nulling the
 * fragment's fields. unbind can run only once.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Held here, not read back from the fragment, because unbind nulls the fragment's fields before
   * it removes the listeners.
   */
  private View signView;

  private View searchView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBarContainer = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'mBarContainer'", FrameLayout.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", FrameLayout.class);
    target.mToolBarContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mToolBarContainer'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks the type against
    // ImageView.
    view = Utils.findRequiredView(source, R.id.msg, "field 'mSign' and method 'click'");
    target.mSign = Utils.castView(view, R.id.msg, "field 'mSign'", ImageView.class);
    signView = view;
    // A debouncing listener, so rapid repeated taps do not each reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'click'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
    target.mUnReadMsg = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'mUnReadMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mBarContainer = null;
    target.mSearchContainer = null;
    target.mToolBarContainer = null;
    target.mSign = null;
    target.mSearch = null;
    target.mTopView = null;
    target.mMainTitle = null;
    target.mRefreshView = null;
    target.mUnReadMsg = null;

    // Detaches the listeners from the saved views, so a view that outlives the binding no longer
    // calls into the fragment.
    signView.setOnClickListener(null);
    signView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
