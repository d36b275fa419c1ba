/*
 * Connects a CloudClaimSumbFragment to the views of its inflated layout, and later disconnects it.
 * The constructor finds each required view under source by resource id, casts it to the type of
 * the matching field and stores it on the target. For eight of those views it also installs a
 * debounced click listener that forwards to target.onViewClicked, and it keeps its own reference
 * to each of them. unbind may run only once after construction: it nulls every target field,
 * detaches each stored listener and drops the target.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;

public class CloudClaimSumbFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as a sign that it
     * has already run and throws.
     */
    private CloudClaimSumbFragment target;

    /**
     * Each clickable view is also kept here as a plain View, apart from the typed field on the
     * target, so unbind can still clear its listener after the target's fields have been nulled.
     */
    private View viewClaimImSub;
    private View viewClaimSelectCount;
    private View viewClaimImAdd;
    private View viewClaimAddAddress;
    private View viewClaimModifyAddress;
    private View viewClaimSumbBt;
    private View viewClaimAgreementCheckB;
    private View viewClaimAgreementTv;

    /**
     * Touches views, so it belongs on the main thread. source must contain every id below; if one
     * is absent, construction fails with an exception whose message quotes the description string,
     * such as "field 'mImageIcon'".
     */
    @UiThread
    public CloudClaimSumbFragment_ViewBinding(final CloudClaimSumbFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: the view is found once as a plain View,
        // then the same instance is cast into the target field, saved in the matching field above
        // and given a listener.
        View view;
        // findRequiredViewAsType fails with an exception when the id is missing or the view is not
        // of the requested class; the quoted text only labels the field in that message.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", CustomRoundAngleImageView.class);
        target.mClaimTitle = Utils.findRequiredViewAsType(source, R.id.claim_title, "field 'mClaimTitle'", TextView.class);
        target.mClaimDetail = Utils.findRequiredViewAsType(source, R.id.claim_detail, "field 'mClaimDetail'", TextView.class);
        target.mClaimTvCount = Utils.findRequiredViewAsType(source, R.id.claim_tv_count, "field 'mClaimTvCount'", TextView.class);
        target.mClaimTvMoney = Utils.findRequiredViewAsType(source, R.id.claim_tv_money, "field 'mClaimTvMoney'", TextView.class);
        // The description names both the field and the click method, so an error for a missing
        // view also shows that the listener could not be attached.
        view = Utils.findRequiredView(source, R.id.claim_im_sub, "field 'mClaimImSub' and method 'onViewClicked'");
        target.mClaimImSub = Utils.castView(view, R.id.claim_im_sub, "field 'mClaimImSub'", ImageView.class);
        viewClaimImSub = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs. All eight
        // clickable views call the same onViewClicked, which gets the clicked view and must tell
        // them apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.claim_select_count, "field 'mClaimSelectCount' and method 'onViewClicked'");
        target.mClaimSelectCount = Utils.castView(view, R.id.claim_select_count, "field 'mClaimSelectCount'", TextView.class);
        viewClaimSelectCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.claim_im_add, "field 'mClaimImAdd' and method 'onViewClicked'");
        target.mClaimImAdd = Utils.castView(view, R.id.claim_im_add, "field 'mClaimImAdd'", ImageView.class);
        viewClaimImAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views get no listener, so unbind only nulls their fields and keeps no
        // separate reference to them.
        target.mClaimCondition = Utils.findRequiredViewAsType(source, R.id.claim_condition, "field 'mClaimCondition'", TextView.class);
        target.mClaimRemainCount = Utils.findRequiredViewAsType(source, R.id.claim_remain_count, "field 'mClaimRemainCount'", TextView.class);
        target.mClaimExplain = Utils.findRequiredViewAsType(source, R.id.claim_explain, "field 'mClaimExplain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.claim_add_address, "field 'mClaimAddAddress' and method 'onViewClicked'");
        target.mClaimAddAddress = Utils.castView(view, R.id.claim_add_address, "field 'mClaimAddAddress'", LinearLayout.class);
        viewClaimAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mClaimAddAddressLl = Utils.findRequiredViewAsType(source, R.id.claim_add_address_ll, "field 'mClaimAddAddressLl'", LinearLayout.class);
        target.mClaimCountFee = Utils.findRequiredViewAsType(source, R.id.claim_count_fee, "field 'mClaimCountFee'", TextView.class);
        target.mClaimCountFreight = Utils.findRequiredViewAsType(source, R.id.claim_count_freight, "field 'mClaimCountFreight'", TextView.class);
        target.mClaimCountPacking = Utils.findRequiredViewAsType(source, R.id.claim_count_packing, "field 'mClaimCountPacking'", TextView.class);
        target.mClaimAgreementLl = Utils.findRequiredViewAsType(source, R.id.claim_agreement_ll, "field 'mClaimAgreementLl'", LinearLayout.class);
        target.mClaimName = Utils.findRequiredViewAsType(source, R.id.claim_name, "field 'mClaimName'", TextView.class);
        target.mClaimPhone = Utils.findRequiredViewAsType(source, R.id.claim_phone, "field 'mClaimPhone'", TextView.class);
        target.mClaimReceiveAddress = Utils.findRequiredViewAsType(source, R.id.claim_receive_address, "field 'mClaimReceiveAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.claim_modify_address, "field 'mClaimModifyAddress' and method 'onViewClicked'");
        target.mClaimModifyAddress = Utils.castView(view, R.id.claim_modify_address, "field 'mClaimModifyAddress'", TextView.class);
        viewClaimModifyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mClaimAddressRl = Utils.findRequiredViewAsType(source, R.id.claim_address_rl, "field 'mClaimAddressRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.claim_sumb_bt, "field 'mClaimSumbBt' and method 'onViewClicked'");
        target.mClaimSumbBt = Utils.castView(view, R.id.claim_sumb_bt, "field 'mClaimSumbBt'", TextView.class);
        viewClaimSumbBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A tap toggles the CheckBox before click listeners run, so onViewClicked already sees the
        // new checked state.
        view = Utils.findRequiredView(source, R.id.claim_agreement_chckB, "field 'mClaimAgreementCheckB' and method 'onViewClicked'");
        target.mClaimAgreementCheckB = Utils.castView(view, R.id.claim_agreement_chckB, "field 'mClaimAgreementCheckB'", CheckBox.class);
        viewClaimAgreementCheckB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both the agreement checkbox and the agreement text route to the same onViewClicked, and
        // each is detached separately in unbind.
        view = Utils.findRequiredView(source, R.id.claim_agreement_tv, "field 'mClaimAgreementTv' and method 'onViewClicked'");
        target.mClaimAgreementTv = Utils.castView(view, R.id.claim_agreement_tv, "field 'mClaimAgreementTv'", TextView.class);
        viewClaimAgreementTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so its view fields can
        // still be nulled below; a second call finds null and throws IllegalStateException.
        CloudClaimSumbFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the views be released while the fragment object lives on; any
        // code that reads them after unbind gets null.
        target.mImageIcon = null;
        target.mClaimTitle = null;
        target.mClaimDetail = null;
        target.mClaimTvCount = null;
        target.mClaimTvMoney = null;
        target.mClaimImSub = null;
        target.mClaimSelectCount = null;
        target.mClaimImAdd = null;
        target.mClaimCondition = null;
        target.mClaimRemainCount = null;
        target.mClaimExplain = null;
        target.mClaimAddAddress = null;
        target.mClaimAddAddressLl = null;
        target.mClaimCountFee = null;
        target.mClaimCountFreight = null;
        target.mClaimCountPacking = null;
        target.mClaimAgreementLl = null;
        target.mClaimName = null;
        target.mClaimPhone = null;
        target.mClaimReceiveAddress = null;
        target.mClaimModifyAddress = null;
        target.mClaimAddressRl = null;
        target.mClaimSumbBt = null;
        target.mClaimAgreementCheckB = null;
        target.mClaimAgreementTv = null;

        // Removing each listener stops the view from holding the anonymous listener that captures
        // the target; the saved view reference is then dropped as well.
        viewClaimImSub.setOnClickListener(null);
        viewClaimImSub = null;
        viewClaimSelectCount.setOnClickListener(null);
        viewClaimSelectCount = null;
        viewClaimImAdd.setOnClickListener(null);
        viewClaimImAdd = null;
        viewClaimAddAddress.setOnClickListener(null);
        viewClaimAddAddress = null;
        viewClaimModifyAddress.setOnClickListener(null);
        viewClaimModifyAddress = null;
        viewClaimSumbBt.setOnClickListener(null);
        viewClaimSumbBt = null;
        viewClaimAgreementCheckB.setOnClickListener(null);
        viewClaimAgreementCheckB = null;
        viewClaimAgreementTv.setOnClickListener(null);
        viewClaimAgreementTv = null;
    }
}
