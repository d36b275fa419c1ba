/*
 * Connects CrowdSearchFragment's annotated fields to views found under a root view and sends
 * search bar clicks to onViewClicked. The constructor fails if any required view is missing or has
 * the wrong type. unbind nulls the fields, detaches the click listener, and may run only once.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdSearchFragment_ViewBinding implements Unbinder {
  private CrowdSearchFragment target;

  private View searchBarView;

  @UiThread
  public CrowdSearchFragment_ViewBinding(final CrowdSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The description names both the field and the click method, so a lookup failure reports both
    // uses of search_bar.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    searchBarView = view;
    // The debouncing listener drops taps that come in quick succession before it forwards one to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    CrowdSearchFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.topView = null;
    target.searchBar = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
