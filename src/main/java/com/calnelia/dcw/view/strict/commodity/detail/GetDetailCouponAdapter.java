/*
 * Fills one item_get_coupon row per coupon: amount, usage threshold, name, a claimed percentage
 * shown as a bar and text, a status badge, and the tv_use label. Clicks on tv_use go to the
 * adapter's child-click listener.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.framework.utils.SysUtils;

/**
 * 优惠券适配器
 */
public class GetDetailCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public GetDetailCouponAdapter() {
        super(R.layout.item_get_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        bindCoupon(helper, item);
    }

    /**
     * A useCondition of 0 shows the direct-discount label and any other value shows the threshold
     * text; a null useCondition leaves the require text untouched.
     */
    protected void bindCoupon(BaseViewHolder helper, final CouponBean bean) {
        helper.setText(R.id.money, "¥" + bean.denomination);
        if (bean.useCondition != null) {
            if (bean.useCondition.doubleValue() == 0) {
                helper.setText(R.id.require, "商品直减券");
            } else {
                helper.setText(R.id.require, "满" + bean.useCondition + "可用");
            }
        }
        helper.setText(R.id.name, bean.name);
        ProgressBar progressBar = helper.getView(R.id.progress);
        int progress = 0;
        double pronum = 0;
        // The claimed share is (baseCount - maxCount) / baseCount × 100: baseCount 200 and
        // maxCount 50 give 75.0. Without both counts, or with baseCount 0, it stays 0, so there is
        // never a division by zero. Double.valueOf forces floating division; the bar gets the
        // truncated int, and the text gets SysUtils.calculateProfit of the double.
        if(bean.baseCount!=null&&bean.maxCount!=null&&bean.baseCount>0){
            pronum=(Double.valueOf(bean.baseCount-bean.maxCount)/bean.baseCount)*100;
            progress=(int)pronum;
        }
        progressBar.setProgress(progress);
        helper.setText(R.id.tv_collected, "已领" + SysUtils.calculateProfit(pronum) + "%");

        //领取状态角标
        ImageView get_coupon_iv= helper.getView(R.id.iv_pic);
        // The badge is reset first because rows are reused; each branch below then sets it for its
        // state.
        get_coupon_iv.setVisibility(View.GONE);

        // A received coupon wins over a sold-out one, and only a coupon in neither state shows the
        // claim label with no badge.
        if (bean.isHaveReceived) {
            get_coupon_iv.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_pic, R.mipmap.ic_coupon_collected);
            helper.setText(R.id.tv_use, "去使用");
        } else if (bean.maxCount != null && bean.maxCount <= 0) {
            get_coupon_iv.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_pic, R.mipmap.ic_take_it_all);
            helper.setText(R.id.tv_use, "去看看");
        } else {
            get_coupon_iv.setVisibility(View.GONE);
            helper.setText(R.id.tv_use, "立即\n领取");
        }
        helper.addOnClickListener(R.id.tv_use);
    }
}
