/*
 * Connects a FreshReturnRecordsFragment to the views of its layout and disconnects it later. The
 * constructor finds each required view by id, assigns it to the matching fragment field and
 * forwards back-button clicks to onViewClicked. unbind clears every field and removes that click
 * listener, and it may run only once per binding.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshReturnRecordsFragment_ViewBinding implements Unbinder {
  private FreshReturnRecordsFragment target;

  /**
   * Holds the back button so unbind can remove the listener that was set on it.
   */
  private View clickView;

  @UiThread
  public FreshReturnRecordsFragment_ViewBinding(final FreshReturnRecordsFragment target,
      View source) {
    this.target = target;

    View view;
    // The back button is looked up once as a plain View, then cast for the field and reused as the
    // click target.
    view = Utils.findRequiredView(source, R.id.money_back, "field 'mMoneyBack' and method 'onViewClicked'");
    target.mMoneyBack = Utils.castView(view, R.id.money_back, "field 'mMoneyBack'", ImageView.class);
    clickView = view;
    // Clicks are passed on to the fragment's onViewClicked. The debouncing listener drops clicks
    // that follow too closely after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mTvWaitReturn = Utils.findRequiredViewAsType(source, R.id.tv_wait_return, "field 'mTvWaitReturn'", TextView.class);
    target.mTabOneTitle = Utils.findRequiredViewAsType(source, R.id.tab_one_title, "field 'mTabOneTitle'", TextView.class);
    target.mTvHasReturn = Utils.findRequiredViewAsType(source, R.id.tv_has_return, "field 'mTvHasReturn'", TextView.class);
    target.mTabThreeTitle = Utils.findRequiredViewAsType(source, R.id.tab_three_title, "field 'mTabThreeTitle'", TextView.class);
    target.mTabThreeContainer = Utils.findRequiredViewAsType(source, R.id.tab_three_container, "field 'mTabThreeContainer'", LinearLayout.class);
    // mLine and mViewSplit are plain View fields, so they are assigned without a type check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvGroupFail = Utils.findRequiredViewAsType(source, R.id.tv_group_fail, "field 'mTvGroupFail'", TextView.class);
    target.mTabFourContainer = Utils.findRequiredViewAsType(source, R.id.tab_four_container, "field 'mTabFourContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvPicStart = Utils.findRequiredViewAsType(source, R.id.iv_pic_start, "field 'mIvPicStart'", ImageView.class);
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshReturnRecordsFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyBack = null;
    target.mTitleBar = null;
    target.mRlContainer = null;
    target.mTvWaitReturn = null;
    target.mTabOneTitle = null;
    target.mTvHasReturn = null;
    target.mTabThreeTitle = null;
    target.mTabThreeContainer = null;
    target.mLine = null;
    target.mTvGroupFail = null;
    target.mTabFourContainer = null;
    target.mRecyclerView = null;
    target.mIvPicStart = null;
    target.mViewSplit = null;

    // Removing the listener stops clicks that arrive after unbind from reaching the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
