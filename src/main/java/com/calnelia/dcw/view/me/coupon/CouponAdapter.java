/*
 * Binds coupon records into item_coupon rows and handles taps in one of three modes fixed at
 * construction. convert formats the amount, the threshold, the validity range and the action
 * label. onCouponClick ignores taps in display-only mode. In browse mode it jumps to the coupon's
 * goods. In choose mode it posts a CouponChosenEvent and finishes the activity.
 */
package com.calnelia.dcw.view.me.coupon;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 优惠券列表. 选择模式下点击优惠券即选中它并关闭页面; 否则点击去使用打开该券的商品; 失效模式下只展示
 */
public class CouponAdapter extends BaseQuickAdapter<Coupon.RecordListBean, BaseViewHolder> {
    private FragmentActivity activity;
    private boolean isChoose;
    private boolean isInvalid;

    /**
     * @param isChoose  是否为下单时选择优惠券
     * @param isInvalid 是否为已使用或已过期的优惠券
     */
    public CouponAdapter(FragmentActivity activity, boolean isChoose, boolean isInvalid) {
        super(R.layout.item_coupon);
        this.activity = activity;
        this.isChoose = isChoose;
        this.isInvalid = isInvalid;
        // Every row tap goes through onCouponClick, which also handles a null item.
        setOnItemClickListener((adapter, view, position) -> onCouponClick(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon.RecordListBean item) {
        helper.setText(R.id.money, "¥" + SysUtils.calculateProfit(item.denomination));
        // An empty or "0" condition means no threshold. For example, "100" shows 满100可用.
        helper.setText(R.id.require, TextUtils.isEmpty(item.useCondition) || "0".equals(item.useCondition)
                ? "无门槛" : "满" + item.useCondition + "可用");
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.time, DateHelper.formatDataToYMDPoint(item.startTime) + "-" + DateHelper.formatDataToYMDPoint(item.endTime));
        // In display-only mode, status USED shows 已使用 and any other status shows 已失效. Otherwise
        // the label depends on isChoose.
        helper.setText(R.id.tv_use, isInvalid ? ("USED".equals(item.status) ? "已使用" : "已失效") : isChoose ? "使用" : "去使用");
    }

    private void onCouponClick(Coupon.RecordListBean item) {
        if (isInvalid || item == null) {
            return;
        }
        if (!isChoose) {
            JumpUtils.jumpByCoupon(item.couponId, null);
            return;
        }
        // Non-numeric useCondition text makes Float.parseFloat throw NumberFormatException. type
        // falls back to 0 unless it is all digits: "2" becomes 2, "a1" becomes 0, and an all-digit
        // value too large for int still throws.
        float condition = TextUtils.isEmpty(item.useCondition) ? 0f : Float.parseFloat(item.useCondition);
        int type = TextUtils.isEmpty(item.type) || !TextUtils.isDigitsOnly(item.type) ? 0 : Integer.parseInt(item.type);
        EventBus2.post(new EventMessages.CouponChosenEvent(item.useRecordId, (float) item.denomination, condition, type, item.name));
        // The event carries the chosen coupon back, and the chooser screen closes right after
        // posting it.
        activity.finish();
    }
}
