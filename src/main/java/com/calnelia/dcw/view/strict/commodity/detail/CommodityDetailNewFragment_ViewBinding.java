/*
 * Connects a CommodityDetailNewFragment to its inflated layout: twenty-three views are found by id
 * and stored in the fragment's typed fields, and ten of them get a debouncing listener forwarding
 * to onViewClicked. Each clickable view is also kept in a field here, because unbind first nulls
 * every fragment field and then needs these to detach the listeners. Construction must run on the
 * UI thread; unbind may run once and throws if repeated.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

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
import com.calnelia.dcw.widget.mcoy.GradationScrollView;

public class CommodityDetailNewFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; serves as the guard against clearing twice.
     */
    private CommodityDetailNewFragment target;

    /**
     * One field per clickable view, matching the ten listener registrations below.
     */
    private View viewTvHome;
    private View viewTvAttention;
    private View viewTvShopCar;
    private View viewTvBuy;
    private View viewTvContactService;
    private View viewTvEnterShop;
    private View viewKefu;
    private View viewLlSpellSave;
    private View viewLlCounpon;
    private View viewLiveEntry;

    @UiThread
    public CommodityDetailNewFragment_ViewBinding(final CommodityDetailNewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the quoted description when tv_home
        // is missing, so the layout must hold every id bound here. A throw part way leaves earlier
        // fields set and their listeners attached.
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        viewTvHome = view;
        // Clicks go through a debouncing listener that ignores taps arriving before its flag is
        // reset by a main-thread post, so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten sources report here with themselves as argument, so the passed view is
                // the only thing that tells them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        viewTvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_car, "field 'tvShopCar' and method 'onViewClicked'");
        target.tvShopCar = Utils.castView(view, R.id.tv_shop_car, "field 'tvShopCar'", TextView.class);
        viewTvShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are assigned by typed lookup and get no listener or retained
        // reference.
        target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'llBottom'", LinearLayout.class);
        // Typed as GradationScrollView, so the layout element must be that class or a subclass or
        // the lookup throws.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", GradationScrollView.class);
        target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'mTvContactService' and method 'onViewClicked'");
        target.mTvContactService = Utils.castView(view, R.id.tv_contact_service, "field 'mTvContactService'", TextView.class);
        viewTvContactService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter_shop, "field 'mTvEnterShop' and method 'onViewClicked'");
        target.mTvEnterShop = Utils.castView(view, R.id.tv_enter_shop, "field 'mTvEnterShop'", TextView.class);
        viewTvEnterShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mScrollText = Utils.findRequiredViewAsType(source, R.id.scroll_text, "field 'mScrollText'", TextView.class);
        // kefu is typed as TextView and stored on the fragment as well as kept for its listener.
        view = Utils.findRequiredView(source, R.id.kefu, "field 'mKefu' and method 'onViewClicked'");
        target.mKefu = Utils.castView(view, R.id.kefu, "field 'mKefu'", TextView.class);
        viewKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOneSelfGet = Utils.findRequiredViewAsType(source, R.id.tv_oneself_get, "field 'mTvOneSelfGet'", TextView.class);
        // ll_spell_save and ll_counpon are clickable LinearLayout containers; the text views bound
        // after each carry no listener of their own.
        view = Utils.findRequiredView(source, R.id.ll_spell_save, "field 'mLlSpellSave' and method 'onViewClicked'");
        target.mLlSpellSave = Utils.castView(view, R.id.ll_spell_save, "field 'mLlSpellSave'", LinearLayout.class);
        viewLlSpellSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSpellSave = Utils.findRequiredViewAsType(source, R.id.tv_spell_save, "field 'mTvSpellSave'", TextView.class);
        target.mLlEnjoyDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_enjoy_discounts, "field 'mLlEnjoyDiscounts'", LinearLayout.class);
        target.mTvNewComerReduce = Utils.findRequiredViewAsType(source, R.id.tv_newcomer_reduce, "field 'mTvNewComerReduce'", TextView.class);
        target.mTvNewcomerPrice = Utils.findRequiredViewAsType(source, R.id.tv_newcomer_price, "field 'mTvNewcomerPrice'", TextView.class);
        target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
        target.mTvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'mTvCoupon1'", TextView.class);
        target.mTvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon2, "field 'mTvCoupon2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_counpon, "field 'mLlCounpon' and method 'onViewClicked'");
        target.mLlCounpon = Utils.castView(view, R.id.ll_counpon, "field 'mLlCounpon'", LinearLayout.class);
        viewLlCounpon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The live entry is the only clickable view bound as an ImageView rather than a TextView
        // or LinearLayout.
        view = Utils.findRequiredView(source, R.id.live_entry, "field 'mLiveEntry' and method 'onViewClicked'");
        target.mLiveEntry = Utils.castView(view, R.id.live_entry, "field 'mLiveEntry'", ImageView.class);
        viewLiveEntry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Nulling this.target before anything else makes a second call throw instead of touching
        // cleared views.
        CommodityDetailNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-three fields set in the constructor so the fragment holds no views
        // from the old layout.
        target.tvHome = null;
        target.tvAttention = null;
        target.tvShopCar = null;
        target.tvBuy = null;
        target.mTvGoodsDesc = null;
        target.llBottom = null;
        target.mScrollView = null;
        target.mBannerContainer = null;
        target.mTvContactService = null;
        target.mTvEnterShop = null;
        target.mScrollText = null;
        target.mKefu = null;
        target.mTvOneSelfGet = null;
        target.mLlSpellSave = null;
        target.mTvSpellSave = null;
        target.mLlEnjoyDiscounts = null;
        target.mTvNewComerReduce = null;
        target.mTvNewcomerPrice = null;
        target.mTvOldPrice = null;
        target.mTvCoupon1 = null;
        target.mTvCoupon2 = null;
        target.mLlCounpon = null;
        target.mLiveEntry = null;

        // Removal goes through the retained views because target's copies are already null. Each
        // anonymous listener captures the fragment, so a listener left attached keeps the fragment
        // reachable while its view is.
        viewTvHome.setOnClickListener(null);
        viewTvHome = null;
        viewTvAttention.setOnClickListener(null);
        viewTvAttention = null;
        viewTvShopCar.setOnClickListener(null);
        viewTvShopCar = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewTvContactService.setOnClickListener(null);
        viewTvContactService = null;
        viewTvEnterShop.setOnClickListener(null);
        viewTvEnterShop = null;
        viewKefu.setOnClickListener(null);
        viewKefu = null;
        viewLlSpellSave.setOnClickListener(null);
        viewLlSpellSave = null;
        viewLlCounpon.setOnClickListener(null);
        viewLlCounpon = null;
        viewLiveEntry.setOnClickListener(null);
        viewLiveEntry = null;
    }
}
