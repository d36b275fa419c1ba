/*
 * Connects a FreshSpellDetailFragment to the views of an already inflated layout. The constructor
 * looks up each required view by resource id and stores it in a field of the fragment. For twelve
 * clickable views it also installs a debounced listener that forwards the click to the fragment's
 * onViewClick, and keeps the view in a field of its own. unbind must follow the constructor
 * exactly once; it clears the fragment's fields and removes those listeners.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class FreshSpellDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind recognises that
   * it has already run.
   */
  private FreshSpellDetailFragment target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners later;
   * they are separate from the fragment's own fields.
   */
  private View viewErrorRefresh;

  private View viewNodataRefresh;

  private View viewRlKefu;

  private View viewRlSingleBuy;

  private View viewLlStartSpell;

  private View viewIvBack;

  private View viewIvShare;

  private View viewIvShopCar;

  private View viewIvBackGray;

  /**
   * The fragment gets no field for this view, only its clicks, so this reference is the only one
   * held for it.
   */
  private View viewTvTip;

  private View viewIvShareGray;

  private View viewIvShopCarGray;

  /**
   * Must run on the UI thread with source as the root of the layout. findRequiredView throws when
   * an id is absent, so a layout missing any of these views fails here instead of leaving a null
   * field.
   */
  @UiThread
  public FreshSpellDetailFragment_ViewBinding(final FreshSpellDetailFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so the same reference can be cast, remembered in a field
    // and given a listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlTitleBarGray = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_gray, "field 'mRlTitleBarGray'", RelativeLayout.class);
    target.mRlTitleBarBlack = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_black, "field 'mRlTitleBarBlack'", RelativeLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The description names both the field and the method, so an error for a missing view reports
    // both bindings.
    view = Utils.findRequiredView(source, R.id.error_refresh, "field 'mErrorRefresh' and method 'onViewClick'");
    // castView checks the found view against the declared class and throws if the layout uses a
    // different widget type.
    target.mErrorRefresh = Utils.castView(view, R.id.error_refresh, "field 'mErrorRefresh'", Button.class);
    viewErrorRefresh = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same handler with the clicked view, so onViewClick has to tell
        // the twelve sources apart from that argument.
        target.onViewClick(clicked);
      }
    });
    target.mError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mError'", LinearLayout.class);
    target.mNoDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'mNoDataImage'", ImageView.class);
    target.mNoDataDesc = Utils.findRequiredViewAsType(source, R.id.no_data_desc, "field 'mNoDataDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nodata_refresh, "field 'mNodataRefresh' and method 'onViewClick'");
    target.mNodataRefresh = Utils.castView(view, R.id.nodata_refresh, "field 'mNodataRefresh'", Button.class);
    viewNodataRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    target.mRlNodataError = Utils.findRequiredViewAsType(source, R.id.rl_nodata_error, "field 'mRlNodataError'", RelativeLayout.class);
    target.mKefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'mKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'mRlKefu' and method 'onViewClick'");
    target.mRlKefu = Utils.castView(view, R.id.rl_kefu, "field 'mRlKefu'", RelativeLayout.class);
    viewRlKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvSingleBuy = Utils.findRequiredViewAsType(source, R.id.tv_single_buy, "field 'mTvSingleBuy'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_single_buy, "field 'mRlSingleBuy' and method 'onViewClick'");
    target.mRlSingleBuy = Utils.castView(view, R.id.rl_single_buy, "field 'mRlSingleBuy'", RelativeLayout.class);
    viewRlSingleBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_spell, "field 'mLlStartSpell' and method 'onViewClick'");
    // The element with this id must be a RelativeLayout, because the cast is checked against that
    // class and a different widget type throws here.
    target.mLlStartSpell = Utils.castView(view, R.id.ll_start_spell, "field 'mLlStartSpell'", RelativeLayout.class);
    viewLlStartSpell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The black and gray title bars each carry their own back, share and cart icons, so each of
    // these six icons gets its own listener and field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar' and method 'onViewClick'");
    target.mIvShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    viewIvShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_gray, "field 'mIvBackGray' and method 'onViewClick'");
    target.mIvBackGray = Utils.castView(view, R.id.iv_back_gray, "field 'mIvBackGray'", ImageView.class);
    viewIvBackGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_gray, "field 'mIvShareGray' and method 'onViewClick'");
    target.mIvShareGray = Utils.castView(view, R.id.iv_share_gray, "field 'mIvShareGray'", ImageView.class);
    viewIvShareGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car_gray, "field 'mIvShopCarGray' and method 'onViewClick'");
    target.mIvShopCarGray = Utils.castView(view, R.id.iv_shop_car_gray, "field 'mIvShopCarGray'", ImageView.class);
    viewIvShopCarGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    // This is a click binding only: the view is not stored on the fragment, so its description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onViewClick'");
    viewTvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellDetailFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeat call throws even if a later line in this method
    // has failed.
    this.target = null;

    // Nulling these fields releases the fragment's hold on the old view tree; fragment code that
    // reads them after unbind sees null.
    target.mRecyclerView = null;
    target.mRlTitleBarGray = null;
    target.mRlTitleBarBlack = null;
    target.mView = null;
    target.mErrorRefresh = null;
    target.mError = null;
    target.mNoDataImage = null;
    target.mNoDataDesc = null;
    target.mNodataRefresh = null;
    target.mNoData = null;
    target.mRlNodataError = null;
    target.mKefu = null;
    target.mRlKefu = null;
    target.mTvSingleBuy = null;
    target.mTvBuy = null;
    target.mRlSingleBuy = null;
    target.mTvCurrentPrice = null;
    target.mLlStartSpell = null;
    target.mLlBottom = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mIvShopCar = null;
    target.mIvBackGray = null;
    target.mIvShareGray = null;
    target.mIvShopCarGray = null;
    target.mTvMessageNum = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the fragment as well as stopping further clicks.
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
    viewNodataRefresh.setOnClickListener(null);
    viewNodataRefresh = null;
    viewRlKefu.setOnClickListener(null);
    viewRlKefu = null;
    viewRlSingleBuy.setOnClickListener(null);
    viewRlSingleBuy = null;
    viewLlStartSpell.setOnClickListener(null);
    viewLlStartSpell = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvShopCar.setOnClickListener(null);
    viewIvShopCar = null;
    viewIvBackGray.setOnClickListener(null);
    viewIvBackGray = null;
    viewIvShareGray.setOnClickListener(null);
    viewIvShareGray = null;
    viewIvShopCarGray.setOnClickListener(null);
    viewIvShopCarGray = null;
    // The tip view, which has no fragment field, is released here like the other clickable views.
    viewTvTip.setOnClickListener(null);
    viewTvTip = null;
  }
}
