/*
 * Binds the seckill detail screen's views onto fields of SeckillDetailNewActivity and clears them
 * again. The one-argument constructor delegates to the two-argument one with the window's decor
 * view as the root, so every lookup searches the whole activity layout. Each lookup uses Butter
 * Knife's required variant, which stops construction with an IllegalStateException naming the
 * field when an id is absent or its view has another class. unbind reverses the assignments and
 * works once per binding, because it clears the stored target before nulling the fields.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.SeckillImageCycleView;
import com.calnelia.dcw.widget.VerticalTextView;
import com.calnelia.dcw.widget.mcoy.McoyScrollView;

public class SeckillDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind resets it to null, which
   * is how a repeated unbind is detected.
   */
  private SeckillDetailNewActivity target;

  @UiThread
  public SeckillDetailNewActivity_ViewBinding(SeckillDetailNewActivity target) {
    // The decor view is only a usable root once the activity's content view is set; before that,
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillDetailNewActivity_ViewBinding(SeckillDetailNewActivity target, View source) {
    this.target = target;

    // Any of these ids missing from the layout, or holding a view that cannot be cast to the
    // requested class, fails the whole binding with a message that includes the quoted field
    // description.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", SeckillImageCycleView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", ImageView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.mNowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'mNowPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mSales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'mSales'", TextView.class);
    target.mTimeStatus = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'mTimeStatus'", TextView.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinute'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecond'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLook = Utils.findRequiredViewAsType(source, R.id.look, "field 'mLook'", TextView.class);
    target.mRemind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'mRemind'", TextView.class);
    target.mSpecification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'mSpecification'", TextView.class);
    target.mInventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'mInventory'", TextView.class);
    // This is the one lookup with no type argument, so mStoreView accepts any View subclass found
    // under store_view.
    target.mStoreView = Utils.findRequiredView(source, R.id.store_view, "field 'mStoreView'");
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mLlStoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_container, "field 'mLlStoreContainer'", LinearLayout.class);
    // This cast and the next succeed only if the layout declares these project widget classes
    // under these ids.
    target.mSeckillHistory = Utils.findRequiredViewAsType(source, R.id.seckill_history, "field 'mSeckillHistory'", VerticalTextView.class);
    target.mTopScrollView = Utils.findRequiredViewAsType(source, R.id.top_scrollView, "field 'mTopScrollView'", McoyScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mKefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'mKefu'", TextView.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mHome'", TextView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttention'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'mBuy'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillDetailNewActivity target = this.target;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above trips on any later
    // call even though the local copy is still used below.
    this.target = null;

    // Drops the activity's reference to each view bound in the constructor, with one line per
    // field in the same order as the lookups.
    target.mAdView = null;
    target.mPlay = null;
    target.mBannerContainer = null;
    target.mNowPrice = null;
    target.mMarketPrice = null;
    target.mOldPrice = null;
    target.mSales = null;
    target.mTimeStatus = null;
    target.mHour = null;
    target.mMinute = null;
    target.mSecond = null;
    target.mTimeLayout = null;
    target.mName = null;
    target.mLook = null;
    target.mRemind = null;
    target.mSpecification = null;
    target.mInventory = null;
    target.mStoreView = null;
    target.mTvStoreName = null;
    target.mTvStoreAddress = null;
    target.mLlStoreContainer = null;
    target.mSeckillHistory = null;
    target.mTopScrollView = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mKefu = null;
    target.mHome = null;
    target.mAttention = null;
    target.mBuy = null;
    target.mBottom = null;
  }
}
