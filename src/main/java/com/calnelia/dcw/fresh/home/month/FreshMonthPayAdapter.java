/*
 * Shows the payment ways for a month-card pickup as a list with a single checked row. Each row's
 * label and icon come from the bean's payType. Clicking the row or its check box calls
 * setCheckedPosition, which rewrites isCheck across all the data and redraws. getCheckedPayType
 * reads the choice back, and refreshPayWays can cut the list down to the entries outside a fixed
 * set of types.
 */
package com.calnelia.dcw.fresh.home.month;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 鲜提货 -- 选择月卡的提货方式 -- 支付方式
 */

public class FreshMonthPayAdapter extends BaseQuickAdapter<FreshMonthPayBean.PayWayListBean, FreshMonthPayAdapter.PayViewHolder> {

    /**
     * Used only to resolve label strings from resources.
     */
    private Activity activity;

    public FreshMonthPayAdapter(Activity activity) {
        super(R.layout.item_fresh_integral_pay);
        this.activity = activity;
    }

    @Override
    protected void convert(PayViewHolder holder, FreshMonthPayBean.PayWayListBean bean) {
        bindPayWay(holder, bean);
    }

    protected void bindPayWay(PayViewHolder holder, FreshMonthPayBean.PayWayListBean bean) {

        // This is a switch on a String, so a null payType throws NullPointerException. An unknown
        // type falls to default, and the label keeps whatever text and icon the view had before
        // this bind.
        switch (bean.payType) {
            case "account":
                holder.name.setText(activity.getResources().getString(R.string.account));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_pay, 0, 0, 0);
                break;

            case "weixin":
                holder.name.setText(activity.getResources().getString(R.string.weixin));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weixin, 0, 0, 0);
                break;

            // Both spellings share the alipay label and icon.
            case "zhifubao":
            case "alipay":
                holder.name.setText(activity.getResources().getString(R.string.alipay));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zhifubao, 0, 0, 0);
                break;

            case "baofu":
                holder.name.setText(activity.getResources().getString(R.string.baofu));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baofu, 0, 0, 0);
                break;
            case "memberPay":
                holder.name.setText(activity.getResources().getString(R.string.member_pay));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_member_pay, 0, 0, 0);
                break;
            case "foodStamps":
                holder.name.setText(activity.getResources().getString(R.string.food_pay));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_stamps, 0, 0, 0);
                break;

            // calneLiaPay reuses the account label and icon.
            case "calneLiaPay":
                holder.name.setText(activity.getResources().getString(R.string.account));
                holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_pay, 0, 0, 0);
                break;
            default:
                break;
        }

        // The check state is always set from the bean, so recycled rows show the current
        // selection.
        holder.checkBox.setChecked(bean.isCheck);

        // The listeners are replaced on every bind. They read the holder's position when clicked,
        // not when bound.
        holder.checkBox.setOnClickListener((view) -> {
            onCheckBoxClick(holder, view);
        });
        holder.itemView.setOnClickListener((view) -> {
            onItemClick(holder, view);
        });
    }

    private void onCheckBoxClick(PayViewHolder holder, View view) {
        setCheckedPosition(holder.getLayoutPosition());
    }

    private void onItemClick(PayViewHolder holder, View view) {
        setCheckedPosition(holder.getLayoutPosition());

    }

    /**
     * Leaves exactly one row checked: the row at position becomes true and every other row false.
     * A position outside 0..size-1, such as -1, unchecks every row. notifyDataSetChanged rebinds
     * all rows so the check boxes follow.
     */
    public void setCheckedPosition(int position) {

        for (int i = 0; i < mData.size(); i++) {
            if (position == i) {
                mData.get(i).isCheck = true;
            } else {
                mData.get(i).isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the payType of the first checked bean, or null when none is checked. That holds
     * before any click unless the data arrived with isCheck already set.
     */
    public String getCheckedPayType() {
        for (FreshMonthPayBean.PayWayListBean bean : mData) {
            if (Boolean.TRUE == bean.isCheck) {
                return bean.payType;
            }
        }
        return null;
    }

    public class PayViewHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.pay_way)
        TextView name;
        @Nullable
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public PayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps only beans whose payType is not weixin, zhifubao, alipay, baofu, memberPay or
     * foodStamps, and installs that list with setNewData. For example, [account, weixin,
     * calneLiaPay] becomes [account, calneLiaPay]. The kept beans keep their isCheck values, so if
     * the checked entry was removed, nothing is checked. An empty adapter is left as it is.
     */
    public void refreshPayWays() {
        if (mData.size() > 0) {
            List<FreshMonthPayBean.PayWayListBean> oList = new ArrayList<>();
            for (FreshMonthPayBean.PayWayListBean bean : mData) {
                if (TextUtils.equals(bean.payType, "weixin") || TextUtils.equals(bean.payType, "zhifubao")
                        || TextUtils.equals(bean.payType, "alipay") || TextUtils.equals(bean.payType, "baofu")
                        || TextUtils.equals(bean.payType, "memberPay") || TextUtils.equals(bean.payType, "foodStamps")) {

                } else {
                    oList.add(bean);
                }
            }
            this.setNewData(oList);
        }
    }
}
