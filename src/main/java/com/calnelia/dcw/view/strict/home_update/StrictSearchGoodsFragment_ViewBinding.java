/*
 * Binds the fragment's recycler view, status bar placeholder and search bar from the inflated
 * layout, and routes the search bar's clicks to onViewClicked. unbind clears the three field
 * references and removes the click listener; calling it a second time throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSearchGoodsFragment_ViewBinding implements Unbinder {
  private StrictSearchGoodsFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View searchBarClick;

  @UiThread
  public StrictSearchGoodsFragment_ViewBinding(final StrictSearchGoodsFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    View view;
    // A single lookup serves both the searchBar field, through castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    searchBarClick = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main thread,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSearchGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.topView = null;
    target.searchBar = null;

    searchBarClick.setOnClickListener(null);
    searchBarClick = null;
  }
}
