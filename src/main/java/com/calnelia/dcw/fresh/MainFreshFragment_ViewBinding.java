/*
 * Wires a MainFreshFragment to the views of its inflated layout for Butter Knife. The constructor
 * looks up each view by resource id inside source, casts it to the field's declared type and
 * stores it on the fragment. It also routes clicks on six LinearLayout rows to the fragment's
 * onViewClicked. unbind reverses this: it clears every field the constructor set, then detaches
 * those six listeners. The binding holds the fragment and the clickable views between the two
 * calls, so unbind is meant to run once after construction; a second call throws.
 */
package com.calnelia.dcw.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so whoever created the binding can release it with a single unbind call.
 */
public class MainFreshFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and that null is how unbind detects a repeated call.
     */
    private MainFreshFragment target;

    /**
     * The six View fields below keep the clickable views apart from the fragment's fields. unbind
     * nulls the fragment fields first and still needs these views afterwards to detach their
     * listeners.
     */
    private View viewLlAddress;

    private View viewLlGoodsSort;

    private View viewLlCardZone;

    private View viewLlPurchase;

    private View viewLlChat;

    private View viewLlPickUp;

    @UiThread
    public MainFreshFragment_ViewBinding(final MainFreshFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that is both a field and a click source, since
        // those need the untyped view for setOnClickListener and for the saved reference.
        View view;
        // topView is declared as plain View, so it needs only the lookup and no cast.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The description names both the field and the method because this one lookup serves both;
        // the text only appears in the exception message.
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        // castView checks the view already found against LinearLayout rather than searching the
        // tree again.
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        viewLlAddress = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending. That flag is shared by all its debouncing listeners, so a quick tap on
        // a second row is ignored as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable row in this binding calls the same onViewClicked, so the view
                // passed in is the only thing that tells the rows apart.
                target.onViewClicked(v);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
        target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
        target.tvUpdateAddress = Utils.findRequiredViewAsType(source, R.id.tv_update_address, "field 'tvUpdateAddress'", TextView.class);
        target.llBottomAddress = Utils.findRequiredViewAsType(source, R.id.ll_bottom_address, "field 'llBottomAddress'", LinearLayout.class);
        target.llBottomFunc = Utils.findRequiredViewAsType(source, R.id.ll_bottom_func, "field 'llBottomFunc'", LinearLayout.class);
        target.fabShare = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
        target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.rvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rvNearby'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // The five remaining click rows repeat the same find, cast, save and listen steps used for
        // ll_address.
        view = Utils.findRequiredView(source, R.id.ll_goods_sort, "field 'mLlGoodsSort' and method 'onViewClicked'");
        target.mLlGoodsSort = Utils.castView(view, R.id.ll_goods_sort, "field 'mLlGoodsSort'", LinearLayout.class);
        viewLlGoodsSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_zone, "field 'mLlCardZone' and method 'onViewClicked'");
        target.mLlCardZone = Utils.castView(view, R.id.ll_card_zone, "field 'mLlCardZone'", LinearLayout.class);
        viewLlCardZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_purchase, "field 'mLlPurchase' and method 'onViewClicked'");
        target.mLlPurchase = Utils.castView(view, R.id.ll_purchase, "field 'mLlPurchase'", LinearLayout.class);
        viewLlPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat, "field 'mLlChat' and method 'onViewClicked'");
        target.mLlChat = Utils.castView(view, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
        viewLlChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pickUp, "field 'mLlPickUp' and method 'onViewClicked'");
        target.mLlPickUp = Utils.castView(view, R.id.ll_pickUp, "field 'mLlPickUp'", LinearLayout.class);
        viewLlPickUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBgNearby = Utils.findRequiredViewAsType(source, R.id.bg_nearby, "field 'mBgNearby'", ImageView.class);
        target.llNearbyTitle = Utils.findRequiredViewAsType(source, R.id.ll_nearby_title, "field 'llNearbyTitle'", FrameLayout.class);
        // The field and id names differ here (smartRefreshLayout, smart_refresh), so renaming the
        // layout id means editing this line.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // fucBanner is a second Banner besides mBanner; the two are told apart only by their ids.
        target.fucBanner = Utils.findRequiredViewAsType(source, R.id.fuc_banner, "field 'fucBanner'", Banner.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", LinearLayout.class);
        target.ivGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'ivGroupImg'", ImageView.class);
        target.tvLaunchName = Utils.findRequiredViewAsType(source, R.id.tv_launch_name, "field 'tvLaunchName'", TextView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        // tvTip is bound to tv_error_tip, so the field name does not match its layout id.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvTip'", TextView.class);
        target.mTvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'mTvErrorDesc'", TextView.class);
        // mRefreshBtn is bound as a Button but gets no listener in this binding.
        target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshBtn'", Button.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'mImageBackground'", ImageView.class);
        target.mIvNoLocation = Utils.findRequiredViewAsType(source, R.id.iv_no_location, "field 'mIvNoLocation'", ImageView.class);
        target.mTvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'mTvLocationDesc'", TextView.class);
        target.mTvLocationTip = Utils.findRequiredViewAsType(source, R.id.tv_location_tip, "field 'mTvLocationTip'", TextView.class);
        target.mTvQuickOpen = Utils.findRequiredViewAsType(source, R.id.tv_quick_open, "field 'mTvQuickOpen'", TextView.class);
        target.mLlNoLocation = Utils.findRequiredViewAsType(source, R.id.ll_no_location, "field 'mLlNoLocation'", LinearLayout.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
        target.mTvOpenCity = Utils.findRequiredViewAsType(source, R.id.tv_open_city, "field 'mTvOpenCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared first, which marks the
        // binding spent before any view is touched.
        MainFreshFragment target = this.target;
        // A repeated unbind lands here and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's hold on the view tree, so the views can be
        // collected while the fragment lives on. Fragment code that reads these fields afterwards
        // gets null.
        target.topView = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvSearch = null;
        target.flCart = null;
        target.llTitleContainer = null;
        target.tvUpdateAddress = null;
        target.llBottomAddress = null;
        target.llBottomFunc = null;
        target.fabShare = null;
        target.fabTop = null;
        target.tabLayout = null;
        target.mAppBarLayout = null;
        target.viewPager = null;
        target.coordinator = null;
        target.magicIndicator = null;
        target.rvNearby = null;
        target.llSearch = null;
        target.mBanner = null;
        target.mLlGoodsSort = null;
        target.mLlCardZone = null;
        target.mLlPurchase = null;
        target.mLlChat = null;
        target.mLlPickUp = null;
        target.mBgNearby = null;
        target.llNearbyTitle = null;
        target.smartRefreshLayout = null;
        target.fucBanner = null;
        target.tvCartNum = null;
        target.llScroll = null;
        target.ivGroupImg = null;
        target.tvLaunchName = null;
        target.ivCamera = null;
        target.llError = null;
        target.tvTip = null;
        target.mTvErrorDesc = null;
        target.mRefreshBtn = null;
        target.rlContent = null;
        target.mImageBackground = null;
        target.mIvNoLocation = null;
        target.mTvLocationDesc = null;
        target.mTvLocationTip = null;
        target.mTvQuickOpen = null;
        target.mLlNoLocation = null;
        target.mLlTop = null;
        target.mRlError = null;
        target.mTvOpenCity = null;

        // Listeners come off last, through the saved views. Each listener captured the fragment,
        // so leaving one attached would keep the fragment reachable from its view.
        viewLlAddress.setOnClickListener(null);
        viewLlAddress = null;
        viewLlGoodsSort.setOnClickListener(null);
        viewLlGoodsSort = null;
        viewLlCardZone.setOnClickListener(null);
        viewLlCardZone = null;
        viewLlPurchase.setOnClickListener(null);
        viewLlPurchase = null;
        viewLlChat.setOnClickListener(null);
        viewLlChat = null;
        viewLlPickUp.setOnClickListener(null);
        viewLlPickUp = null;
    }
}
