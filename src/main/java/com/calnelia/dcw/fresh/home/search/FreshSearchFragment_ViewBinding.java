/*
 * Connects FreshSearchFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches debounced click listeners to the four
 * clickable views, all of which call target.click. References to those four views are kept here so
 * unbind can detach their listeners after clearing the fragment's fields; unbind may run only
 * once.
 */
package com.calnelia.dcw.fresh.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;

public class FreshSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private FreshSearchFragment target;

  /**
   * Held only so unbind can remove the listener, even though the fragment also holds the same view
   * as mSearchBack.
   */
  private View viewSearchBack;

  private View viewSearchClear;

  private View viewHistoryClear;

  private View viewTvCancel;

  @UiThread
  public FreshSearchFragment_ViewBinding(final FreshSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so a
    // layout missing any of these ids fails here.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'click'");
    // castView checks that the found view is an ImageView and uses the same description in its
    // error.
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    viewSearchBack = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before
    // forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'click'");
    target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mHotSearchFlow = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'mHotSearchFlow'", FreshSearchFlowLayout.class);
    target.mSearchHistoryFlow = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mSearchHistoryFlow'", FreshSearchFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_clear, "field 'mHistoryClear' and method 'click'");
    target.mHistoryClear = Utils.castView(view, R.id.history_clear, "field 'mHistoryClear'", TextView.class);
    viewHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'click'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSearchFragment target = this.target;
    // A second unbind fails with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment stops referring to views from the old layout.
    target.mTopView = null;
    target.mSearchBack = null;
    target.mQuery = null;
    target.mSearchClear = null;
    target.mHotSearchFlow = null;
    target.mSearchHistoryFlow = null;
    target.mRecyclerView = null;
    target.mSearchResult = null;
    target.mHistoryClear = null;
    target.mTvCancel = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewHistoryClear.setOnClickListener(null);
    viewHistoryClear = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
