/*
 * Finds a fragment's views in an inflated layout by resource id, stores them in the fragment's
 * fields, and sends taps on seven of them to the fragment's one onClick method through debouncing
 * listeners. The constructor does all the lookups and wiring in one pass, and unbind undoes it by
 * nulling every field it set and detaching the seven listeners. The binding keeps the fragment in
 * target and the seven clickable views in its own fields, so unbind can still reach them after the
 * fragment's references are cleared. Construct it once per inflated view and call unbind at most
 * once, both on the UI thread.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SmallLandlordsProductionFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null inside unbind, and a null value is the only sign
     * that the bindings are already cleared.
     */
    private SmallLandlordsProductionFragment target;

    /**
     * These seven fields are the binding's own handles on the clickable views. unbind clears the
     * fragment's fields first, so these are what it uses to remove the listeners afterwards.
     */
    private View viewCheckPickupRecord;
    private View viewSelfQuickPickup;
    private View viewSelfStoreSale;
    private View viewLearnStoreSale;
    private View viewQuickOpengroup;
    private View viewCheckDetail;
    private View viewCheckGift;

    /**
     * source must contain every id looked up below. A required lookup that finds no view, or finds
     * one of the wrong class, throws an exception whose message includes the quoted field
     * description. Binding then stops partway, with earlier fields already set on the fragment.
     */
    @UiThread
    public SmallLandlordsProductionFragment_ViewBinding(final SmallLandlordsProductionFragment target, View source) {
        this.target = target;

        // This local is reused for each of the seven clickable views, because each one is needed
        // three times: cast into the fragment's field, kept for unbind, and given a listener.
        View view;
        target.mIvCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'mIvCommodity'", ImageView.class);
        target.mTvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_status, "field 'mTvBuyStatus'", TextView.class);
        target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
        target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mLlCommodityInfo = Utils.findRequiredViewAsType(source, R.id.ll_commodity_info, "field 'mLlCommodityInfo'", LinearLayout.class);
        target.mTvSelfRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_self_remain_num, "field 'mTvSelfRemainNum'", TextView.class);
        target.mTvSelfTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_self_total_num, "field 'mTvSelfTotalNum'", TextView.class);
        target.mTvSelfSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_self_sale_num, "field 'mTvSelfSaleNum'", TextView.class);
        target.mTvSelfPickupNum = Utils.findRequiredViewAsType(source, R.id.tv_self_pickup_num, "field 'mTvSelfPickupNum'", TextView.class);
        // The view is found untyped and then cast, instead of using findRequiredViewAsType,
        // because the uncast View is the handle kept for unbind. The description names both the
        // field and onClick, so an error message points at both bindings.
        view = Utils.findRequiredView(source, R.id.tv_check_pickup_record, "field 'mTvCheckPickupRecord' and method 'onClick'");
        target.mTvCheckPickupRecord = Utils.castView(view, R.id.tv_check_pickup_record, "field 'mTvCheckPickupRecord'", TextView.class);
        viewCheckPickupRecord = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap runs doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onClick and pass the tapped view, so the
                // fragment has to tell them apart, for example by the view's id.
                target.onClick(v);
            }
        });
        // Plain views like this one get a field but no listener here, so they only respond to taps
        // if the fragment wires them up itself.
        target.mTvSelfChannelsalenum = Utils.findRequiredViewAsType(source, R.id.tv_self_channelsalenum, "field 'mTvSelfChannelsalenum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_self_quick_pickup, "field 'mTvSelfQuickPickup' and method 'onClick'");
        target.mTvSelfQuickPickup = Utils.castView(view, R.id.tv_self_quick_pickup, "field 'mTvSelfQuickPickup'", TextView.class);
        viewSelfQuickPickup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_self_store_sale, "field 'mTvSelfStoreSale' and method 'onClick'");
        target.mTvSelfStoreSale = Utils.castView(view, R.id.tv_self_store_sale, "field 'mTvSelfStoreSale'", TextView.class);
        viewSelfStoreSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlSelfButton = Utils.findRequiredViewAsType(source, R.id.ll_self_button, "field 'mLlSelfButton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_learn_store_sale, "field 'mTvLearnStoreSale' and method 'onClick'");
        target.mTvLearnStoreSale = Utils.castView(view, R.id.tv_learn_store_sale, "field 'mTvLearnStoreSale'", TextView.class);
        viewLearnStoreSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlSelfSale = Utils.findRequiredViewAsType(source, R.id.ll_self_sale, "field 'mLlSelfSale'", LinearLayout.class);
        target.mTvChannelRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_remain_num, "field 'mTvChannelRemainNum'", TextView.class);
        target.mTvChannelTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_total_num, "field 'mTvChannelTotalNum'", TextView.class);
        target.mTvChannelSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_sale_num, "field 'mTvChannelSaleNum'", TextView.class);
        target.mTvChannelRepurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_repurchase_num, "field 'mTvChannelRepurchaseNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_quick_opengroup, "field 'mTvQuickOpengroup' and method 'onClick'");
        target.mTvQuickOpengroup = Utils.castView(view, R.id.tv_quick_opengroup, "field 'mTvQuickOpengroup'", TextView.class);
        viewQuickOpengroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlChannelButton = Utils.findRequiredViewAsType(source, R.id.ll_channel_button, "field 'mLlChannelButton'", LinearLayout.class);
        target.mLlChannelAcquisition = Utils.findRequiredViewAsType(source, R.id.ll_channel_acquisition, "field 'mLlChannelAcquisition'", LinearLayout.class);
        // This view is bound as a TextView only. Unlike tv_check_detail below, it gets no click
        // listener from this binding.
        target.mTvCheckBuyDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_buy_detail, "field 'mTvCheckBuyDetail'", TextView.class);
        target.mTvPrebuyNum = Utils.findRequiredViewAsType(source, R.id.tv_prebuy_num, "field 'mTvPrebuyNum'", TextView.class);
        target.mTvPrebuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_prebuy_amount, "field 'mTvPrebuyAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'mTvCheckDetail' and method 'onClick'");
        target.mTvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'mTvCheckDetail'", TextView.class);
        viewCheckDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view is also bound without a listener.
        target.mTvPrebuydetailContinueprebuy = Utils.findRequiredViewAsType(source, R.id.tv_prebuydetail_continueprebuy, "field 'mTvPrebuydetailContinueprebuy'", TextView.class);
        target.mLlPrebuyButton = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_button, "field 'mLlPrebuyButton'", LinearLayout.class);
        target.mLlPrebuyDetail = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_detail, "field 'mLlPrebuyDetail'", LinearLayout.class);
        target.mTvGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_gift_info, "field 'mTvGiftInfo'", TextView.class);
        target.mLlGiftInfo = Utils.findRequiredViewAsType(source, R.id.ll_gift_info, "field 'mLlGiftInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_check_gift, "field 'mTvCheckGift' and method 'onClick'");
        target.mTvCheckGift = Utils.castView(view, R.id.tv_check_gift, "field 'mTvCheckGift'", TextView.class);
        viewCheckGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last lookup. Only after it returns are all thirty-six fields and all seven
        // listeners in place.
        target.mTvProjectTag = Utils.findRequiredViewAsType(source, R.id.tv_project_tag, "field 'mTvProjectTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local and the field is nulled before any other work. A second
        // call therefore sees null and throws, instead of detaching listeners that are already
        // gone.
        SmallLandlordsProductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding views of a layout that is being torn
        // down. Code that touches these fields after unbind gets a NullPointerException.
        target.mIvCommodity = null;
        target.mTvBuyStatus = null;
        target.mTvCommodityName = null;
        target.mTvSpec = null;
        target.mTvNum = null;
        target.mTvDate = null;
        target.mLlCommodityInfo = null;
        target.mTvSelfRemainNum = null;
        target.mTvSelfTotalNum = null;
        target.mTvSelfSaleNum = null;
        target.mTvSelfPickupNum = null;
        target.mTvCheckPickupRecord = null;
        target.mTvSelfChannelsalenum = null;
        target.mTvSelfQuickPickup = null;
        target.mTvSelfStoreSale = null;
        target.mLlSelfButton = null;
        target.mTvLearnStoreSale = null;
        target.mLlSelfSale = null;
        target.mTvChannelRemainNum = null;
        target.mTvChannelTotalNum = null;
        target.mTvChannelSaleNum = null;
        target.mTvChannelRepurchaseNum = null;
        target.mTvQuickOpengroup = null;
        target.mLlChannelButton = null;
        target.mLlChannelAcquisition = null;
        target.mTvCheckBuyDetail = null;
        target.mTvPrebuyNum = null;
        target.mTvPrebuyAmount = null;
        target.mTvCheckDetail = null;
        target.mTvPrebuydetailContinueprebuy = null;
        target.mLlPrebuyButton = null;
        target.mLlPrebuyDetail = null;
        target.mTvGiftInfo = null;
        target.mLlGiftInfo = null;
        target.mTvCheckGift = null;
        target.mTvProjectTag = null;

        // Each anonymous listener captured target, so removing it from its view drops the view
        // tree's reference to the fragment. Each saved handle is then nulled so the binding holds
        // no views either.
        viewCheckPickupRecord.setOnClickListener(null);
        viewCheckPickupRecord = null;
        viewSelfQuickPickup.setOnClickListener(null);
        viewSelfQuickPickup = null;
        viewSelfStoreSale.setOnClickListener(null);
        viewSelfStoreSale = null;
        viewLearnStoreSale.setOnClickListener(null);
        viewLearnStoreSale = null;
        viewQuickOpengroup.setOnClickListener(null);
        viewQuickOpengroup = null;
        viewCheckDetail.setOnClickListener(null);
        viewCheckDetail = null;
        viewCheckGift.setOnClickListener(null);
        viewCheckGift = null;
    }
}
