/*
 * Connects LiveAuchorCenterGoodsFm's views using ButterKnife. The constructor finds the search
 * field, its container and the list in the inflated layout and assigns them to the fragment. It
 * also routes the search field's clicks to onViewClicked. unbind reverses this once, clearing the
 * fields and the listener.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LiveAuchorCenterGoodsFm_ViewBinding implements Unbinder {
  private LiveAuchorCenterGoodsFm target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's own field has
   * been nulled.
   */
  private View viewEditSearch;

  @UiThread
  public LiveAuchorCenterGoodsFm_ViewBinding(final LiveAuchorCenterGoodsFm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed view
    // fails at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'onViewClicked'");
    target.mEditSearch = Utils.castView(view, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    viewEditSearch = view;
    // The debouncing listener drops rapid repeat clicks before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorCenterGoodsFm target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mLayoutEdit = null;
    target.mRecyclerView = null;

    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
  }
}
