/*
 * Copies the views of a goods dialog's layout into fields of its target and wires two of them to
 * the target's single click handler, then undoes all of this on unbind. The constructor looks up
 * each required view by id in the source hierarchy and casts it where the field needs a specific
 * type. The goods-window and goods-add views both route clicks to the same onViewClicked, which
 * tells them apart by the view passed in. Those two views are also kept in fields of their own so
 * unbind can remove their listeners. Unbind can run only once.
 */
package com.calnelia.dcw.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAuchorCenterGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs, and null afterwards; unbind uses null as its sign that the bindings are
   * already cleared.
   */
  private LiveAuchorCenterGoodsDialog target;

  /**
   * Kept only so unbind can remove the click listener from the goods-window view.
   */
  private View view2131362571;

  /**
   * Kept only so unbind can remove the click listener from the goods-add view.
   */
  private View view2131362523;

  @UiThread
  public LiveAuchorCenterGoodsDialog_ViewBinding(final LiveAuchorCenterGoodsDialog target,
      View source) {
    this.target = target;

    View view;
    // The description string ends up in the error raised when the id is not found, so a missing
    // view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.goods_window, "field 'mGoodsWindow' and method 'onViewClicked'");
    target.mGoodsWindow = Utils.castView(view, R.id.goods_window, "field 'mGoodsWindow'", TextView.class);
    view2131362571 = view;
    // The debouncing listener drops rapid repeat taps, so only one onViewClicked call goes through
    // for a burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGoodsWindowLine = Utils.findRequiredView(source, R.id.goods_window_line, "field 'mGoodsWindowLine'");
    view = Utils.findRequiredView(source, R.id.goods_add, "field 'mGoodsAdd' and method 'onViewClicked'");
    target.mGoodsAdd = Utils.castView(view, R.id.goods_add, "field 'mGoodsAdd'", TextView.class);
    view2131362523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mGoodsAddLine = Utils.findRequiredView(source, R.id.goods_add_line, "field 'mGoodsAddLine'");
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorCenterGoodsDialog target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a later call hits the guard above.
    this.target = null;

    target.mGoodsWindow = null;
    target.mGoodsWindowLine = null;
    target.mGoodsAdd = null;
    target.mTvDesc = null;
    target.mGoodsAddLine = null;
    target.mEditSearch = null;
    target.mLayoutEdit = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;

    // Each listener holds the final target, so removing it stops the views from keeping the dialog
    // reachable after unbind.
    view2131362571.setOnClickListener(null);
    view2131362571 = null;
    view2131362523.setOnClickListener(null);
    view2131362523 = null;
  }
}
