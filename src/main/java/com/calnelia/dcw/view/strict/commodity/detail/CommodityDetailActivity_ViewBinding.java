/*
 * Binds the views of a CommodityDetailActivity to its fields by resource id and sends clicks on
 * eleven of them to the activity's single onViewClicked method. Each lookup runs against one root
 * view and throws if a required id is missing or the view is of the wrong type. Clickable views
 * are also kept in this object's own fields, so unbind can still detach their listeners after it
 * has nulled the activity's fields. Bind once, unbind once: a second unbind throws.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here to detect that
   * the bindings were already cleared.
   */
  private CommodityDetailActivity target;

  /**
   * These private View fields hold each view that got a click listener, so unbind can remove the
   * listener without going through the activity's fields.
   */
  private View viewKefu;

  private View viewTvShopCar;

  private View viewTvBuy;

  private View viewIvBack;

  private View viewIvShare;

  private View viewIvShopCar;

  private View viewIvBackGray;

  private View viewIvShareGray;

  private View viewIvShopCarGray;

  private View viewLlSingleBuy;

  private View viewRlBuy;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Searches the activity's whole window from the decor view, so every id below must be present
    // somewhere in the window once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field in that message.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The typed lookup also checks the class, so the layout must declare this view as a
    // NoScrollViewPager or a subclass of it.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    // One lookup serves both the field and the listener, so the activity field and the listener
    // hold the same View instance.
    view = Utils.findRequiredView(source, R.id.kefu, "field 'mKefu' and method 'onViewClicked'");
    target.mKefu = Utils.castView(view, R.id.kefu, "field 'mKefu'", TextView.class);
    viewKefu = view;
    // ButterKnife's debouncing listeners share one static flag that resets on the next frame, so a
    // second tap on any of these bound views within that frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so onViewClicked must tell the views apart
        // from v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_car, "field 'mTvShopCar' and method 'onViewClicked'");
    target.mTvShopCar = Utils.castView(view, R.id.tv_shop_car, "field 'mTvShopCar'", TextView.class);
    viewTvShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain typed lookups like this one get no listener, so taps on these views never reach
    // onViewClicked.
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar' and method 'onViewClicked'");
    target.mIvShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    viewIvShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_gray, "field 'mIvBackGray' and method 'onViewClicked'");
    target.mIvBackGray = Utils.castView(view, R.id.iv_back_gray, "field 'mIvBackGray'", ImageView.class);
    viewIvBackGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_gray, "field 'mIvShareGray' and method 'onViewClicked'");
    target.mIvShareGray = Utils.castView(view, R.id.iv_share_gray, "field 'mIvShareGray'", ImageView.class);
    viewIvShareGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car_gray, "field 'mIvShopCarGray' and method 'onViewClicked'");
    target.mIvShopCarGray = Utils.castView(view, R.id.iv_shop_car_gray, "field 'mIvShopCarGray'", ImageView.class);
    viewIvShopCarGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTitleBarGray = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_gray, "field 'mRlTitleBarGray'", RelativeLayout.class);
    // The cast type here is LinearLayout, so the view with this id in the layout must be a
    // LinearLayout.
    target.mRlTitleBarBlack = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_black, "field 'mRlTitleBarBlack'", LinearLayout.class);
    // This text view gets no listener; taps on the single-buy area reach onViewClicked through
    // ll_single_buy below.
    target.mTvSingleBuy = Utils.findRequiredViewAsType(source, R.id.tv_single_buy, "field 'mTvSingleBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_single_buy, "field 'mLlSingleBuy' and method 'onViewClicked'");
    target.mLlSingleBuy = Utils.castView(view, R.id.ll_single_buy, "field 'mLlSingleBuy'", LinearLayout.class);
    viewLlSingleBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSpellBuy = Utils.findRequiredViewAsType(source, R.id.tv_spell_buy, "field 'mTvSpellBuy'", TextView.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.mTvNewComer = Utils.findRequiredViewAsType(source, R.id.tv_newcomer, "field 'mTvNewComer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_buy, "field 'mRlBuy' and method 'onViewClicked'");
    target.mRlBuy = Utils.castView(view, R.id.rl_buy, "field 'mRlBuy'", RelativeLayout.class);
    viewRlBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; if any earlier required view is missing, the constructor throws before this
    // line runs, so this field stays unset.
    target.mRlAddCart = Utils.findRequiredViewAsType(source, R.id.rl_add_cart, "field 'mRlAddCart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, because the field is cleared on the next lines but the
    // activity is still needed to null its fields.
    CommodityDetailActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 22 activity fields so the activity holds no references to views after unbinding.
    target.mView = null;
    target.mViewpager = null;
    target.mKefu = null;
    target.mTvShopCar = null;
    target.mTvBuy = null;
    target.mBottom = null;
    target.mIvBack = null;
    target.mMagicIndicator = null;
    target.mIvShare = null;
    target.mIvShopCar = null;
    target.mIvBackGray = null;
    target.mIvShareGray = null;
    target.mIvShopCarGray = null;
    target.mRlTitleBarGray = null;
    target.mRlTitleBarBlack = null;
    target.mTvSingleBuy = null;
    target.mLlSingleBuy = null;
    target.mTvSpellBuy = null;
    target.mTvMessageNum = null;
    target.mTvNewComer = null;
    target.mRlBuy = null;
    target.mRlAddCart = null;

    // Listeners are removed through the saved views, since the activity's matching fields were
    // just nulled above.
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewTvShopCar.setOnClickListener(null);
    viewTvShopCar = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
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
    viewLlSingleBuy.setOnClickListener(null);
    viewLlSingleBuy = null;
    viewRlBuy.setOnClickListener(null);
    viewRlBuy = null;
  }
}
