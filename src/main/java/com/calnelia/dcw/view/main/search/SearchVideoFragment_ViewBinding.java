/*
 * Binds SearchVideoFragment's view fields to the views with matching IDs in the inflated layout,
 * and clears them again on unbind.
 */
package com.calnelia.dcw.view.main.search;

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
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchVideoFragment_ViewBinding implements Unbinder {
  private SearchVideoFragment target;

  @UiThread
  public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
    // Keeping the target lets unbind find the fields to clear and tell whether it has already run.
    this.target = target;

    // Each lookup is required: a missing ID fails here, with the quoted field name in the message.
    // The AsType variants also cast the view to the field's type.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'mBack'", ImageView.class);
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the layout is gone.
    target.topView = null;
    target.mBack = null;
    target.mQuery = null;
    target.searchClear = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.smartRefresh = null;
    target.content = null;
  }
}
