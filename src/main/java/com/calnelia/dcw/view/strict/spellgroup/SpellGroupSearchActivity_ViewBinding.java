/*
 * Finds the seven views of SpellGroupSearchActivity by id and assigns them to its fields. Clicks
 * on the back, clear and search views go to onViewClicked through debouncing listeners. unbind
 * nulls the fields and removes those three listeners. The one-argument constructor uses the
 * window's decor view as the source, so the activity's layout must already be set.
 */
package com.calnelia.dcw.view.strict.spellgroup;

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

public class SpellGroupSearchActivity_ViewBinding implements Unbinder {
  private SpellGroupSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's fields are
   * cleared.
   */
  private View viewSearchBack;

  private View viewSearchClear;

  private View viewSearch;

  @UiThread
  public SpellGroupSearchActivity_ViewBinding(SpellGroupSearchActivity target) {
    // Looks up ids in the decor view, so it must run after the content view is set; otherwise each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellGroupSearchActivity_ViewBinding(final SpellGroupSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The view is found once, cast for the field, and reused for the listener; the description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'onViewClicked'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    viewSearchBack = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap on search
    // runs toSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
    target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mSearchBack = null;
    target.mQuery = null;
    target.mSearchClear = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the cleared fields.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
