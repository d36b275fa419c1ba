/*
 * Wires the views of a MoneyActivity layout to the activity's fields, and sends taps on five of
 * them to the activity's single click(View) handler. The two-argument constructor finds each id
 * under a root view, checks its type and stores it on the target. For the clickable views it also
 * keeps the view locally and attaches a debouncing listener. unbind() reverses this: it nulls
 * every field it set on the target, then detaches and drops the five listeners. The binding must
 * be built after the activity's layout is in place, and unbind may run only once.
 */
package com.calnelia.dcw.view.me.captial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.ScrollStateChangeView;
import com.calnelia.dcw.widget.loading.Loading;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and null here marks
   * the binding as already released.
   */
  private MoneyActivity target;

  /**
   * Each of these five fields holds a view that received a click listener, so unbind can still
   * remove that listener after the target's own field has been nulled.
   */
  private View crowdView;
  private View selectView;
  private View billView;
  private View llCrowdAccountView;
  private View moneyBackView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the window's decor view as the search root, so this form works only once the activity's
    // content view has been set; before that, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, since those views are
    // looked up once as a plain View and then cast.
    View view;
    view = Utils.findRequiredView(source, R.id.crowd, "field 'mCrowd' and method 'click'");
    // castView checks the found view against the declared class and throws with the field
    // description if they differ, for example if crowd became a TextView in the layout.
    target.mCrowd = Utils.castView(view, R.id.crowd, "field 'mCrowd'", LinearLayout.class);
    crowdView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs. A quick double tap on this or any other debounced view therefore reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners forward to the same method, so click must tell them apart by the view
        // it receives, typically by its id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'mSelect' and method 'click'");
    target.mSelect = Utils.castView(view, R.id.select, "field 'mSelect'", LinearLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on, fields that have no listener are bound with findRequiredViewAsType, which does
    // the lookup and the type check in one call.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", LinearLayout.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenter'", LinearLayout.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", LinearLayout.class);
    target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'mAllMoney'", TextView.class);
    target.mCrowdMoney = Utils.findRequiredViewAsType(source, R.id.crowd_money, "field 'mCrowdMoney'", TextView.class);
    target.mSelectMoney = Utils.findRequiredViewAsType(source, R.id.select_money, "field 'mSelectMoney'", TextView.class);
    target.mTabOne = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'mTabOne'", TextView.class);
    target.mTabThree = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'mTabThree'", TextView.class);
    target.mTabFour = Utils.findRequiredViewAsType(source, R.id.tab_four, "field 'mTabFour'", TextView.class);
    target.mAllEarning = Utils.findRequiredViewAsType(source, R.id.all_earnings, "field 'mAllEarning'", TextView.class);
    target.mAllExpenditure = Utils.findRequiredViewAsType(source, R.id.expenditure_all, "field 'mAllExpenditure'", TextView.class);
    target.mCrowdEarning = Utils.findRequiredViewAsType(source, R.id.crowd_earning, "field 'mCrowdEarning'", LinearLayout.class);
    target.mSelectEarning = Utils.findRequiredViewAsType(source, R.id.select_earning, "field 'mSelectEarning'", LinearLayout.class);
    target.mWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'mWithDrawMoney'", TextView.class);
    target.mBuyMoney = Utils.findRequiredViewAsType(source, R.id.buy_money, "field 'mBuyMoney'", TextView.class);
    target.mBottomOne = Utils.findRequiredViewAsType(source, R.id.bottom_one, "field 'mBottomOne'", TextView.class);
    target.mBottomTwo = Utils.findRequiredViewAsType(source, R.id.bottom_two, "field 'mBottomTwo'", TextView.class);
    target.mBottomThree = Utils.findRequiredViewAsType(source, R.id.bottom_three, "field 'mBottomThree'", TextView.class);
    target.mBottomFour = Utils.findRequiredViewAsType(source, R.id.bottom_four, "field 'mBottomFour'", TextView.class);
    target.mTabOneTitle = Utils.findRequiredViewAsType(source, R.id.tab_one_title, "field 'mTabOneTitle'", TextView.class);
    target.mTabThreeTitle = Utils.findRequiredViewAsType(source, R.id.tab_three_title, "field 'mTabThreeTitle'", TextView.class);
    target.mTabOneContainer = Utils.findRequiredViewAsType(source, R.id.tab_one_container, "field 'mTabOneContainer'", LinearLayout.class);
    target.mTabThreeContainer = Utils.findRequiredViewAsType(source, R.id.tab_three_container, "field 'mTabThreeContainer'", LinearLayout.class);
    target.mTabFourContainer = Utils.findRequiredViewAsType(source, R.id.tab_four_container, "field 'mTabFourContainer'", LinearLayout.class);
    target.mTabFiveContainer = Utils.findRequiredViewAsType(source, R.id.tab_five_container, "field 'mTabFiveContainer'", LinearLayout.class);
    target.mCrowdOne = Utils.findRequiredViewAsType(source, R.id.crowd_one, "field 'mCrowdOne'", TextView.class);
    target.mOtherOne = Utils.findRequiredViewAsType(source, R.id.other_one, "field 'mOtherOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bill, "field 'mBill' and method 'click'");
    target.mBill = Utils.castView(view, R.id.bill, "field 'mBill'", ImageView.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollStateChangeView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
    target.mFmContent = Utils.findRequiredViewAsType(source, R.id.fm_content, "field 'mFmContent'", FrameLayout.class);
    // mTopView, mViewSalesBack and the two amount views are bound as plain View, so no cast is
    // made and any view type under those ids is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTvCrowdAmount = Utils.findRequiredViewAsType(source, R.id.tv_crowd_amount, "field 'mTvCrowdAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_crowd_account, "field 'mLlCrowdAccount' and method 'click'");
    target.mLlCrowdAccount = Utils.castView(view, R.id.ll_crowd_account, "field 'mLlCrowdAccount'", LinearLayout.class);
    llCrowdAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mViewSalesBack = Utils.findRequiredView(source, R.id.view_sales_back, "field 'mViewSalesBack'");
    target.mTabFive = Utils.findRequiredViewAsType(source, R.id.tab_five, "field 'mTabFive'", TextView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
    target.mBgTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'mBgTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.money_back, "field 'mMoneyBack' and method 'click'");
    target.mMoneyBack = Utils.castView(view, R.id.money_back, "field 'mMoneyBack'", ImageView.class);
    moneyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The last two bindings. Like every other field set in this constructor, they must be matched
    // by a null assignment in unbind when added or removed.
    target.mViewUseableAmount = Utils.findRequiredView(source, R.id.view_useable_amount, "field 'mViewUseableAmount'");
    target.mViewFrozenAmount = Utils.findRequiredView(source, R.id.view_frozen_amount, "field 'mViewFrozenAmount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so this.target can be cleared first while the activity's fields stay
    // reachable for nulling.
    MoneyActivity target = this.target;
    // Stops a second unbind. Once target is null the bindings are gone, and going on would call
    // setOnClickListener on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's references so the view hierarchy can be released if the activity
    // outlives its views. Activity code must not use these fields after unbind.
    target.mCrowd = null;
    target.mSelect = null;
    target.mLeft = null;
    target.mCenter = null;
    target.mRight = null;
    target.mAllMoney = null;
    target.mCrowdMoney = null;
    target.mSelectMoney = null;
    target.mTabOne = null;
    target.mTabThree = null;
    target.mTabFour = null;
    target.mAllEarning = null;
    target.mAllExpenditure = null;
    target.mCrowdEarning = null;
    target.mSelectEarning = null;
    target.mWithDrawMoney = null;
    target.mBuyMoney = null;
    target.mBottomOne = null;
    target.mBottomTwo = null;
    target.mBottomThree = null;
    target.mBottomFour = null;
    target.mTabOneTitle = null;
    target.mTabThreeTitle = null;
    target.mTabOneContainer = null;
    target.mTabThreeContainer = null;
    target.mTabFourContainer = null;
    target.mTabFiveContainer = null;
    target.mCrowdOne = null;
    target.mOtherOne = null;
    target.mBill = null;
    target.mScrollView = null;
    target.mTitleBar = null;
    target.mLoading = null;
    target.mFmContent = null;
    target.mTopView = null;
    target.mTvCrowdAmount = null;
    target.mLlCrowdAccount = null;
    target.mViewSalesBack = null;
    target.mTabFive = null;
    target.mImageView3 = null;
    target.mImageView = null;
    target.mImageView2 = null;
    target.mImageView4 = null;
    target.mBgTitle = null;
    target.mMoneyBack = null;
    target.mViewUseableAmount = null;
    target.mViewFrozenAmount = null;

    // The listener views are cleared last. Setting each listener to null drops the anonymous
    // class, which holds a reference to the activity through the captured target.
    crowdView.setOnClickListener(null);
    crowdView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    billView.setOnClickListener(null);
    billView = null;
    llCrowdAccountView.setOnClickListener(null);
    llCrowdAccountView = null;
    moneyBackView.setOnClickListener(null);
    moneyBackView = null;
  }
}
