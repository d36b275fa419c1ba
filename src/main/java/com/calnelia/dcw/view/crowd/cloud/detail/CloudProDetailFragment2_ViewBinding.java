/*
 * Connects a CloudProDetailFragment2 to the views of its inflated layout, and later disconnects
 * it. The constructor finds each required view under source by resource id, casts it to the type
 * of the matching field and stores it on the target. Seven of those views also get a debounced
 * click listener that forwards to target.onViewClicked, and their plain View references are kept
 * in this object. unbind may run only once: it nulls every target field, removes each stored
 * listener and forgets the target, so the fragment stops holding views once its layout is torn
 * down.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.youth.banner.Banner;

public class CloudProDetailFragment2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null value is how a repeated
     * unbind is detected.
     */
    private CloudProDetailFragment2 target;

    /**
     * The seven views that receive click listeners, held here as plain View so unbind can detach
     * their listeners independently of the fields on the target, which are nulled first.
     */
    private View viewDiscountRl;
    private View viewLlScheduledWay;
    private View viewShareTrans;
    private View viewBackTrans;
    private View viewShare;
    private View viewLayoutBack;
    private View viewPresellDifferent;

    /**
     * Must run on the main thread because it reads and changes views. Every id below must exist
     * under source with the stated type, or construction stops with an exception whose message
     * quotes the description string.
     */
    @UiThread
    public CloudProDetailFragment2_ViewBinding(final CloudProDetailFragment2 target, View source) {
        this.target = target;

        // Scratch variable for each clickable view: it is found as a plain View, cast into the
        // typed field on the target, saved in the matching field above, and only then given its
        // listener.
        View view;
        // The first group of views is bound as fields only, with no listener, so their only
        // cleanup is being nulled in unbind.
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tvClaim'", TextView.class);
        // The requested class must match the layout element: Banner comes from an imported
        // library, and a view of any other class makes the lookup fail rather than return null.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.bgStatus = Utils.findRequiredViewAsType(source, R.id.bg_status, "field 'bgStatus'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvCountDownStr = Utils.findRequiredViewAsType(source, R.id.tv_count_down_str, "field 'tvCountDownStr'", TextView.class);
        // The field name and the id name need not match; tv_day binds to mDay, and the quoted
        // field name, not the id, is what appears in an error message.
        target.mDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mDay'", TextView.class);
        target.tvDayStr = Utils.findRequiredViewAsType(source, R.id.tv_day_str, "field 'tvDayStr'", TextView.class);
        target.mHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mHour'", TextView.class);
        target.mMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mMinute'", TextView.class);
        target.mSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mSecond'", TextView.class);
        target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
        target.llLeftContainer = Utils.findRequiredViewAsType(source, R.id.ll_left_container, "field 'llLeftContainer'", LinearLayout.class);
        target.tvProducePeriod = Utils.findRequiredViewAsType(source, R.id.tv_produce_period, "field 'tvProducePeriod'", TextView.class);
        target.flStatusContainer = Utils.findRequiredViewAsType(source, R.id.fl_status_container, "field 'flStatusContainer'", FrameLayout.class);
        target.tvRecyclingPrice = Utils.findRequiredViewAsType(source, R.id.tv_recycling_price, "field 'tvRecyclingPrice'", TextView.class);
        target.tvRecyclingDate = Utils.findRequiredViewAsType(source, R.id.tv_recycling_date, "field 'tvRecyclingDate'", TextView.class);
        target.tvRecyclingNum = Utils.findRequiredViewAsType(source, R.id.tv_recycling_num, "field 'tvRecyclingNum'", TextView.class);
        // The tab strip, app bar and pager are bound only as fields; how they are linked is left
        // to the fragment.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLlBuyUnitprice = Utils.findRequiredViewAsType(source, R.id.ll_buy_unitprice, "field 'mLlBuyUnitprice'", LinearLayout.class);
        target.mPlatformExplain = Utils.findRequiredViewAsType(source, R.id.platform_explain, "field 'mPlatformExplain'", TextView.class);
        target.mPlatformEnter = Utils.findRequiredViewAsType(source, R.id.platform_enter, "field 'mPlatformEnter'", TextView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
        // The description mentions both the field and onViewClicked, so if this id is missing, the
        // error also shows that the click handler could not be attached.
        view = Utils.findRequiredView(source, R.id.discount_rl, "field 'mDiscountRl' and method 'onViewClicked'");
        target.mDiscountRl = Utils.castView(view, R.id.discount_rl, "field 'mDiscountRl'", RelativeLayout.class);
        viewDiscountRl = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs. Every
        // clickable view here calls the same onViewClicked with itself as the argument, so the
        // fragment must distinguish them by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scheduled_way, "field 'mLlScheduledWay' and method 'onViewClicked'");
        target.mLlScheduledWay = Utils.castView(view, R.id.ll_scheduled_way, "field 'mLlScheduledWay'", LinearLayout.class);
        viewLlScheduledWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only image and text views for the way and discount sections; they get no
        // listener and no separate reference in this class.
        target.mSelftIm = Utils.findRequiredViewAsType(source, R.id.selft_im, "field 'mSelftIm'", ImageView.class);
        target.mSelftWay = Utils.findRequiredViewAsType(source, R.id.selft_way, "field 'mSelftWay'", TextView.class);
        target.mPlatformIm = Utils.findRequiredViewAsType(source, R.id.platform_im, "field 'mPlatformIm'", ImageView.class);
        target.mPlatformWay = Utils.findRequiredViewAsType(source, R.id.platform_way, "field 'mPlatformWay'", TextView.class);
        target.mDiscountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'mDiscountLl'", LinearLayout.class);
        // view_share_trans is cast to FrameLayout but view_back_trans to LinearLayout; each cast
        // must match the element type in the layout, or castView fails during construction.
        view = Utils.findRequiredView(source, R.id.view_share_trans, "field 'mViewShareTrans' and method 'onViewClicked'");
        target.mViewShareTrans = Utils.castView(view, R.id.view_share_trans, "field 'mViewShareTrans'", FrameLayout.class);
        viewShareTrans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_back_trans, "field 'mViewBackTrans' and method 'onViewClicked'");
        target.mViewBackTrans = Utils.castView(view, R.id.view_back_trans, "field 'mViewBackTrans'", LinearLayout.class);
        viewBackTrans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title view is bound as a field only, between the clickable share and back views.
        target.mTvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'mTvTitile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_share, "field 'mViewShare' and method 'onViewClicked'");
        target.mViewShare = Utils.castView(view, R.id.view_share, "field 'mViewShare'", FrameLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // view_back is bound without a listener, while layout_back has one and sends its taps to
        // onViewClicked.
        target.mViewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'mViewBack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onViewClicked'");
        target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", FrameLayout.class);
        viewLayoutBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvSellNumb = Utils.findRequiredViewAsType(source, R.id.tv_sell_numb, "field 'mTvSellNumb'", TextView.class);
        // The last clickable view; the same view reference is saved in viewPresellDifferent so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_presell_different, "field 'mTvPresellDifferent' and method 'onViewClicked'");
        target.mTvPresellDifferent = Utils.castView(view, R.id.tv_presell_different, "field 'mTvPresellDifferent'", TextView.class);
        viewPresellDifferent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
        // The id layout_sell_numb is bound to the field mLlSellNumb; the id must match the layout,
        // while the field name only has to match the fragment.
        target.mLlSellNumb = Utils.findRequiredViewAsType(source, R.id.layout_sell_numb, "field 'mLlSellNumb'", LinearLayout.class);
        // Toolbar here is the support-library class, so the layout element must be that class or a
        // subclass of it.
        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so its view fields can
        // still be nulled below; a second call sees null and throws IllegalStateException.
        CloudProDetailFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field lets the views be released while the fragment lives on; code
        // that reads any of them after unbind gets null.
        target.tvBuy = null;
        target.tvClaim = null;
        target.mBanner = null;
        target.bgStatus = null;
        target.ivStatus = null;
        target.ivHot = null;
        target.tvProgress = null;
        target.progressBar = null;
        target.tvCountDownStr = null;
        target.mDay = null;
        target.tvDayStr = null;
        target.mHour = null;
        target.mMinute = null;
        target.mSecond = null;
        target.flStatus = null;
        target.tvGoodsName = null;
        target.tvGoodsSpec = null;
        target.tvGoodsPrice = null;
        target.tvLeftNum = null;
        target.llLeftContainer = null;
        target.tvProducePeriod = null;
        target.flStatusContainer = null;
        target.tvRecyclingPrice = null;
        target.tvRecyclingDate = null;
        target.tvRecyclingNum = null;
        target.mTabLayout = null;
        target.appBarLayout = null;
        target.mViewPager = null;
        target.mLlBuyUnitprice = null;
        target.mPlatformExplain = null;
        target.mPlatformEnter = null;
        target.mDiscount = null;
        target.mDiscountRl = null;
        target.mLlScheduledWay = null;
        target.mSelftIm = null;
        target.mSelftWay = null;
        target.mPlatformIm = null;
        target.mPlatformWay = null;
        target.mDiscountLl = null;
        target.mViewShareTrans = null;
        target.mViewBackTrans = null;
        target.mTvTitile = null;
        target.mViewShare = null;
        target.mViewBack = null;
        target.mLayoutBack = null;
        target.mTvSellNumb = null;
        target.mTvPresellDifferent = null;
        target.mLlProgress = null;
        target.mLlSellNumb = null;
        target.mTopToolbar = null;

        // Each clickable view has its listener removed so it no longer references the anonymous
        // listener that captured the target, and then the saved reference itself is dropped.
        viewDiscountRl.setOnClickListener(null);
        viewDiscountRl = null;
        viewLlScheduledWay.setOnClickListener(null);
        viewLlScheduledWay = null;
        viewShareTrans.setOnClickListener(null);
        viewShareTrans = null;
        viewBackTrans.setOnClickListener(null);
        viewBackTrans = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewLayoutBack.setOnClickListener(null);
        viewLayoutBack = null;
        viewPresellDifferent.setOnClickListener(null);
        viewPresellDifferent = null;
    }
}
