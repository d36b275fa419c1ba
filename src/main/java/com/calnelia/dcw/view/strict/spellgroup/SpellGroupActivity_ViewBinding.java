/*
 * Connects SpellGroupActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. For the six clickable views it installs a debouncing listener that
 * forwards to onViewClicked. Those views are also kept in private fields, so unbind can detach
 * their listeners after the activity's fields are cleared; unbind works only once.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class SpellGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that is already released.
   */
  private SpellGroupActivity target;

  /**
   * The clickable views are kept here as well because unbind nulls the activity's fields first and
   * still needs these views to remove their listeners.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewLlSearch;

  private View viewNodataRefresh;

  private View viewErrorRefresh;

  private View viewTvTip;

  @UiThread
  public SpellGroupActivity_ViewBinding(SpellGroupActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id; the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellGroupActivity_ViewBinding(final SpellGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field in its message,
    // so a layout that lacks a view fails here at bind time.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the found view's type; the same view object is then kept as the click
    // source.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Each clickable view forwards to the single onViewClicked, which tells them apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mError'", LinearLayout.class);
    target.mNoDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'mNoDataImage'", ImageView.class);
    target.mNoDataDesc = Utils.findRequiredViewAsType(source, R.id.no_data_desc, "field 'mNoDataDesc'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    target.mRlNodataError = Utils.findRequiredViewAsType(source, R.id.rl_nodata_error, "field 'mRlNodataError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.error_refresh, "field 'mErrorRefresh' and method 'onViewClicked'");
    target.mErrorRefresh = Utils.castView(view, R.id.error_refresh, "field 'mErrorRefresh'", Button.class);
    viewErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onViewClicked'");
    target.mTvTip = Utils.castView(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    viewTvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nodata_refresh, "field 'mNodataRefresh' and method 'onViewClicked'");
    target.mNodataRefresh = Utils.castView(view, R.id.nodata_refresh, "field 'mNodataRefresh'", Button.class);
    viewNodataRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mTopView = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mViewpager = null;
    target.mLlSearch = null;
    target.mLlTop = null;
    target.mError = null;
    target.mNoDataImage = null;
    target.mNoDataDesc = null;
    target.mNoData = null;
    target.mRlNodataError = null;
    target.mErrorRefresh = null;
    target.mTvTip = null;
    target.mNodataRefresh = null;
    target.mMagicIndicator = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
    viewTvTip.setOnClickListener(null);
    viewTvTip = null;
    viewNodataRefresh.setOnClickListener(null);
    viewNodataRefresh = null;
  }
}
