/*
 * Fills each annotated view field of a TipDialog by looking up its id in a source view and casting
 * it to the field's type, and clears the fields again on unbind. TipDialog reaches the
 * two-argument constructor through ButterKnife.bind with its inflated content view; the
 * one-argument form searches the dialog window's decor view instead.
 */
package com.calnelia.dcw.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class TipDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is what the guard there checks.
     */
    private TipDialog target;

    @UiThread
    public TipDialog_ViewBinding(TipDialog target) {
        // The decor view holds TipDialog's ids only after show() has installed its content, so
        // this form must be used only after show().
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TipDialog_ViewBinding(TipDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view has another type, so the source must provide all sixteen views.
        target.mTvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'mTvPower'", TextView.class);
        target.mPower = Utils.findRequiredViewAsType(source, R.id.power, "field 'mPower'", LinearLayout.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mGoods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'mGoods'", LinearLayout.class);
        target.mTvGoodsToMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_to_money, "field 'mTvGoodsToMoney'", TextView.class);
        target.mGoodsToMoney = Utils.findRequiredViewAsType(source, R.id.goods_to_money, "field 'mGoodsToMoney'", LinearLayout.class);
        target.mTvLandlord = Utils.findRequiredViewAsType(source, R.id.tv_landlord, "field 'mTvLandlord'", TextView.class);
        target.mLandlord = Utils.findRequiredViewAsType(source, R.id.landlord, "field 'mLandlord'", LinearLayout.class);
        target.mContentDetail = Utils.findRequiredViewAsType(source, R.id.content_detail, "field 'mContentDetail'", LinearLayout.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mTvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_power_title, "field 'mTvPowerTitle'", TextView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mTvGoodsToMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_to_money_title, "field 'mTvGoodsToMoneyTitle'", TextView.class);
        target.mTtvLandlordTitle = Utils.findRequiredViewAsType(source, R.id.ttv_landlord_title, "field 'mTtvLandlordTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipDialog target = this.target;
        // Clearing target before the fields makes any later unbind fail this check instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the dialog's references to the views of its content.
        target.mTvPower = null;
        target.mPower = null;
        target.mTvGoods = null;
        target.mGoods = null;
        target.mTvGoodsToMoney = null;
        target.mGoodsToMoney = null;
        target.mTvLandlord = null;
        target.mLandlord = null;
        target.mContentDetail = null;
        target.mIvClose = null;
        target.mRlTop = null;
        target.mTvPowerTitle = null;
        target.mTvGoodsTitle = null;
        target.mTvGoodsToMoneyTitle = null;
        target.mTtvLandlordTitle = null;
        target.mTvConfirm = null;
    }
}
