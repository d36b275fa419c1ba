/*
 * Links each annotated view field of ScanSearchDialogFragment to the view with the matching id in
 * the inflated layout, and unlinks them again. The constructor looks up each id in source and
 * casts it to the field's declared type. ButterKnife.bind in the fragment returns this object as
 * its Unbinder, and onDestroyView calls unbind to null every field.
 */
package com.calnelia.dcw.fresh.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;

public class ScanSearchDialogFragment_ViewBinding implements Unbinder {
  private ScanSearchDialogFragment target;

  @UiThread
  public ScanSearchDialogFragment_ViewBinding(ScanSearchDialogFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised if the id is missing or the view
    // has another type.
    target.ivFork = Utils.findRequiredViewAsType(source, R.id.iv_fork, "field 'ivFork'", ImageView.class);
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", FrameLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mHotSearchFlow = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'mHotSearchFlow'", FreshSearchFlowLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.mSearchHistoryFlow = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mSearchHistoryFlow'", FreshSearchFlowLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSearchDialogFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding on to the destroyed view
    // hierarchy.
    target.ivFork = null;
    target.mQuery = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.mHotSearchFlow = null;
    target.llHotSearch = null;
    target.tvClear = null;
    target.mSearchHistoryFlow = null;
    target.searchResult = null;
    target.recyclerView = null;
  }
}
