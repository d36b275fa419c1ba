/*
 * Connects LiveAuchorSearchFm to its layout. The constructor finds each required view under the
 * source root and stores it in the fragment's fields. It gives the back, clear and search views
 * debounced click listeners that call the fragment's onViewClicked with the tapped view. Those
 * three views are also held here so unbind can take their listeners off. unbind nulls the
 * fragment's fields and this binding's own references, and throws if it is called a second time.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAuchorSearchFm_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to detect a repeat call.
   */
  private LiveAuchorSearchFm target;

  private View viewSearchBack;

  private View viewSearchClear;

  private View viewSearch;

  @UiThread
  public LiveAuchorSearchFm_ViewBinding(final LiveAuchorSearchFm target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // Fetched as a plain View first because it serves both as the mSearchBack field and as a click
    // source. The clear and search views follow the same pattern.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'onViewClicked'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, which tells the views apart by id.
        target.onViewClicked(v);
      }
    });
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
    target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorSearchFm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mSearchBack = null;
    target.mQuery = null;
    target.mSearchClear = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // to the fragment through them.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
