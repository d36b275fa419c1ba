/*
 * Connects CrowdDetailActivity's ButterKnife fields to views found under a root view, and later
 * releases them. The one-argument constructor uses the window's decor view as the root, so the
 * layout must already be set when it runs. Each lookup goes through ButterKnife's Utils, which
 * throws if the id is missing or the view has another type. The look_detail view gets a debounced
 * listener that calls the activity's click(). unbind nulls every field, removes that listener, and
 * throws if it is called a second time.
 */
package com.calnelia.dcw.view.me.crowd;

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

/**
 * Holds the bound activity and the one clickable view, so unbind can undo both.
 */
public class CrowdDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind, and a null here later marks the bindings as already
     * released.
     */
    private CrowdDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view instance.
     */
    private View lookDetailView;

    @UiThread
    public CrowdDetailActivity_ViewBinding(CrowdDetailActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrowdDetailActivity_ViewBinding(final CrowdDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is missing or the
        // view is not an ImageView.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.image, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mDetailTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mDetailTime'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
        target.mReturnP = Utils.findRequiredViewAsType(source, R.id.return_p, "field 'mReturnP'", TextView.class);
        target.mAllNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'mAllNum'", TextView.class);
        target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'mAllMoney'", TextView.class);
        target.mMoneyReturn = Utils.findRequiredViewAsType(source, R.id.money_return, "field 'mMoneyReturn'", TextView.class);
        target.mGoods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'mGoods'", TextView.class);
        target.mGoodsToMoney = Utils.findRequiredViewAsType(source, R.id.goods_to_money, "field 'mGoodsToMoney'", TextView.class);
        target.mLandlord = Utils.findRequiredViewAsType(source, R.id.landlord, "field 'mLandlord'", TextView.class);
        target.mReserveTime = Utils.findRequiredViewAsType(source, R.id.reserve_time, "field 'mReserveTime'", TextView.class);
        target.mReturnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'mReturnTime'", TextView.class);
        target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvReturnP = Utils.findRequiredViewAsType(source, R.id.tv_return_p, "field 'mTvReturnP'", TextView.class);
        // Found first as a plain View, so the same instance can be cast into mLookDetail and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.look_detail, "field 'mLookDetail' and method 'click'");
        target.mLookDetail = Utils.castView(view, R.id.look_detail, "field 'mLookDetail'", TextView.class);
        lookDetailView = view;
        // The debouncing listener ignores a click that follows an accepted click too quickly, so a
        // fast double tap calls click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        target.mTvLand = Utils.findRequiredViewAsType(source, R.id.tv_land, "field 'mTvLand'", TextView.class);
        target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
        target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
        target.mTvMoneyReturn = Utils.findRequiredViewAsType(source, R.id.tv_money_return, "field 'mTvMoneyReturn'", TextView.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mLlRepay = Utils.findRequiredViewAsType(source, R.id.ll_repay, "field 'mLlRepay'", LinearLayout.class);
        // mViewRepay is a plain View, so it is looked up without a type check.
        target.mViewRepay = Utils.findRequiredView(source, R.id.view_repay, "field 'mViewRepay'");
        target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'mTvReserveTime'", TextView.class);
        target.mTvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTvReturnTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, so a second call
        // fails at the check instead of touching a cleared activity.
        CrowdDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding references to its views after
        // unbinding.
        target.mIcon = null;
        target.mName = null;
        target.mDetailTime = null;
        target.mStatus = null;
        target.mUnit = null;
        target.mMonth = null;
        target.mReturnP = null;
        target.mAllNum = null;
        target.mAllMoney = null;
        target.mMoneyReturn = null;
        target.mGoods = null;
        target.mGoodsToMoney = null;
        target.mLandlord = null;
        target.mReserveTime = null;
        target.mReturnTime = null;
        target.mTextView4 = null;
        target.mTvMonth = null;
        target.mTvReturnP = null;
        target.mLookDetail = null;
        target.mTvLand = null;
        target.mTvAllNum = null;
        target.mTvAllMoney = null;
        target.mTvMoneyReturn = null;
        target.mTvGoods = null;
        target.mLlRepay = null;
        target.mViewRepay = null;
        target.mTvReserveTime = null;
        target.mTvReturnTime = null;

        // Removing the listener drops the link from the view back to target that the anonymous
        // listener captured.
        lookDetailView.setOnClickListener(null);
        lookDetailView = null;
    }
}
