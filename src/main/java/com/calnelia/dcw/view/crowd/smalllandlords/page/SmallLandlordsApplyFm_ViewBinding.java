/*
 * Looks up the fragment's views in the given root view by resource id, stores each one in the
 * matching field of the target fragment, and routes clicks on four of them (the subtract and add
 * icons, submit, and choose address) to the fragment's onClick(View). The constructor needs the
 * inflated layout and the UI thread; each findRequired lookup throws if its id is absent from the
 * layout. unbind() undoes the binding exactly once: it nulls every field it set, detaches the four
 * click listeners and drops the views it kept. A second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SmallLandlordsApplyFm_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value here is the marker that the bindings were already cleared.
     */
    private SmallLandlordsApplyFm target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners after the
     * fragment's own fields have been nulled.
     */
    private View editSubView;
    private View editAddView;
    private View submitView;
    private View chooseAddressView;

    @UiThread
    public SmallLandlordsApplyFm_ViewBinding(final SmallLandlordsApplyFm target, View source) {
        this.target = target;

        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'mGoodsSpec'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
        target.mTvGoodsLimit = Utils.findRequiredViewAsType(source, R.id.tv_goods_limit, "field 'mTvGoodsLimit'", TextView.class);

        // One lookup serves both the field and the click handler, and the description names both
        // so a failure message points at each use; castView then checks that the view is an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.edit_sub, "field 'mEditSub' and method 'onClick'");
        target.mEditSub = Utils.castView(view, R.id.edit_sub, "field 'mEditSub'", ImageView.class);
        editSubView = view;
        // Butterknife's debouncing listener ignores clicks that follow too closely on one another,
        // so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the fragment's single onClick must tell the
                // four views apart by their ids.
                target.onClick(p0);
            }
        });

        target.mEditCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'mEditCount'", EditText.class);

        view = Utils.findRequiredView(source, R.id.edit_add, "field 'mEditAdd' and method 'onClick'");
        target.mEditAdd = Utils.castView(view, R.id.edit_add, "field 'mEditAdd'", ImageView.class);
        editAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mIvLocate = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'mIvLocate'", ImageView.class);
        target.mTvReceiveType = Utils.findRequiredViewAsType(source, R.id.tv_receive_type, "field 'mTvReceiveType'", TextView.class);
        target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
        target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
        target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mLlHaveAddress = Utils.findRequiredViewAsType(source, R.id.ll_have_address, "field 'mLlHaveAddress'", LinearLayout.class);
        target.mRlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'mRlNoAddress'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'mRlChooseAddress' and method 'onClick'");
        target.mRlChooseAddress = Utils.castView(view, R.id.rl_choose_address, "field 'mRlChooseAddress'", RelativeLayout.class);
        chooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The send-time layout and its text are looked up without click wiring, so unbind only
        // nulls them.
        target.mLayoutSendTime = Utils.findRequiredViewAsType(source, R.id.layout_send_time, "field 'mLayoutSendTime'", FrameLayout.class);
        target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the statements below
        // still reach the fragment while any later unbind already sees null.
        SmallLandlordsApplyFm target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodsIcon = null;
        target.mGoodsTitle = null;
        target.mGoodsSpec = null;
        target.mTvTotalNum = null;
        target.mGoodContainer = null;
        target.mTvGoodsLimit = null;
        target.mEditSub = null;
        target.mEditCount = null;
        target.mEditAdd = null;
        target.mIvLocate = null;
        target.mTvReceiveType = null;
        target.mTvReceiveName = null;
        target.mTvReceivePhone = null;
        target.mTvReceiveAddress = null;
        target.mLlAddress = null;
        target.mLlHaveAddress = null;
        target.mRlNoAddress = null;
        target.mTvSubmit = null;
        target.mRlChooseAddress = null;
        target.mLayoutSendTime = null;
        target.mTvSendTime = null;

        // Listeners are removed through the views kept in this object, because the matching
        // fragment fields were set to null just above.
        editSubView.setOnClickListener(null);
        editSubView = null;
        editAddView.setOnClickListener(null);
        editAddView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        chooseAddressView.setOnClickListener(null);
        chooseAddressView = null;
    }
}
