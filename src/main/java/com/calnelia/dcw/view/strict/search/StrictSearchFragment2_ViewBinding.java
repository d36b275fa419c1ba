/*
 * Binds StrictSearchFragment2's twelve view fields by id and routes clicks on search_back,
 * tv_cancel, search_clear and tv_clear to its onViewClicked. The four clickable views are kept in
 * fields, so unbind can detach their listeners after nulling every view field. Binding runs on the
 * UI thread. unbind may run only once: a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.search;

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

public class StrictSearchFragment2_ViewBinding implements Unbinder {
  private StrictSearchFragment2 target;

  private View searchBackView;
  private View tvCancelView;
  private View searchClearView;
  private View tvClearView;

  @UiThread
  public StrictSearchFragment2_ViewBinding(StrictSearchFragment2 target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when an id is missing from the bound
    // layout, so every listed view must exist there.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    View view;
    // Each clickable view is looked up once as a plain View and kept for unbind, then cast to the
    // field type. castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.search_back, "field 'ivBack'", ImageView.class);
    searchBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    target.mSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mSearchHistory'", FreshSearchFlowLayout.class);
    target.mHotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'mHotSearch'", FreshSearchFlowLayout.class);
    // search_clear is bound as an ImageButton; in the fragment, its click only empties
    // etCondition.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
    target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", LinearLayout.class);
    target.mLLHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'mLLHotSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSearchFragment2 target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivBack = null;
    target.tvCancel = null;
    target.etCondition = null;
    target.mRecyclerView = null;
    target.mSearchContainer = null;
    target.mSearchHistory = null;
    target.mHotSearch = null;
    target.mSearchClear = null;
    target.tvClear = null;
    target.mSearchResult = null;
    target.mLLHotSearch = null;

    // Listeners are removed so the retained views no longer call into the fragment after its
    // fields are nulled.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    searchClearView.setOnClickListener(null);
    searchClearView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
