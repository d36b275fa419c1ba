/*
 * Shows the payment methods for an order as a single-choice list in the item_fresh_integral_pay
 * layout. Each row takes its label and icon from its payType, and its checkbox mirrors the bean's
 * isCheck flag. A tap on the row or on its checkbox calls selectPosition, which marks that one
 * bean, clears the rest and redraws the list. getCheckedPayType reads the choice back.
 * filterBalancePay can cut the list down to the types it does not name.
 */
package com.calnelia.dcw.fresh.cart.order;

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
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;

import java.util.ArrayList;
import java.util.List;

public class FreshPayAdapter extends BaseQuickAdapter<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.PayTypeListBean, FreshPayAdapter.PayViewHolder> {
    /**
     * Used only to read the label strings from resources.
     */
    private Activity activity;

    @Override
    protected void convert(PayViewHolder helper, FreshDeliveryGateBean.FreshOrderConfirmDTOBean.PayTypeListBean item) {
        bindPayType(helper, item);
    }

    public FreshPayAdapter(Activity activity) {
        super(R.layout.item_fresh_integral_pay);
        this.activity = activity;
    }

    /**
     * name and checkBox are optional bindings, so a row layout without these ids leaves them null
     * and the calls below throw NullPointerException.
     */
    protected void bindPayType(PayViewHolder helper, final FreshDeliveryGateBean.FreshOrderConfirmDTOBean.PayTypeListBean item) {

        // Aliases share a label and icon: "account" with "calneLiaPay", and "alipay" with
        // "zhifubao". Unlisted types leave the text and icon unchanged.
        switch (item.payType) {
            case "account": // R.string.account
            case "calneLiaPay":
                helper.name.setText(activity.getResources().getString(R.string.account));
                helper.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_pay, 0, 0, 0);

                break;
            case "baofu": //R.string.baofu
                helper.name.setText(activity.getResources().getString(R.string.baofu));
                helper.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baofu, 0, 0, 0);
                break;
            case "weixin": //R.string.weixin
                helper.name.setText(activity.getResources().getString(R.string.weixin));
                helper.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weixin, 0, 0, 0);
                break;
            case "alipay": //R.string.alipay
            case "zhifubao":
                helper.name.setText(activity.getResources().getString(R.string.alipay));
                helper.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zhifubao, 0, 0, 0);
                break;
            case "memberPay": //R.string.member_pay
                helper.name.setText(activity.getResources().getString(R.string.member_pay));
                helper.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_member_pay, 0, 0, 0);
                break;
            case "foodStamps": //R.string.food_pay
                helper.name.setText(activity.getResources().getString(R.string.food_pay));
                helper.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food_stamps, 0, 0, 0);
                break;
        }
        // The checked state comes from the bean, not the view, so a recycled row shows its own
        // item's state.
        helper.checkBox.setChecked(item.isCheck);
        // Both listeners are set again on every bind and read the holder's layout position at
        // click time, not at bind time.
        helper.checkBox.setOnClickListener(v -> onCheckBoxClick(helper, v));
        helper.itemView.setOnClickListener(v -> onItemClick(helper, v));
    }

    private void onCheckBoxClick(PayViewHolder holder, View v) {
        selectPosition(holder.getLayoutPosition());
    }

    private void onItemClick(PayViewHolder holder, View v) {
        selectPosition(holder.getLayoutPosition());
    }

    /**
     * Marks only the given index. A position outside the list clears every flag and leaves nothing
     * selected. With three items, selectPosition(1) leaves only the second one checked.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (position == i) {
                mData.get(i).isCheck = true;
            } else {
                mData.get(i).isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    public String getCheckedPayType() {
        // Returns the type of the first checked bean; returns null when none is checked or the
        // list is empty.
        for (FreshDeliveryGateBean.FreshOrderConfirmDTOBean.PayTypeListBean bean : mData) {
            if (Boolean.TRUE == bean.isCheck)
                return bean.payType;
        }
        return null;
    }

    /**
     * 移除下列支付方式，只保留其余类型
     */
    public void filterBalancePay() {
        // An empty list is left alone. Otherwise every bean whose type is one of the six listed is
        // dropped. The rest, for example account or calneLiaPay, keep their isCheck flags and
        // become the new data through setNewData.
        if (mData.size() > 0) {
            List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.PayTypeListBean> data = new ArrayList<>();
            for (FreshDeliveryGateBean.FreshOrderConfirmDTOBean.PayTypeListBean bean : mData) {
                // TextUtils.equals treats a null payType as matching none of these values, so such
                // a bean is kept.
                if (TextUtils.equals(bean.payType, "weixin") ||
                        TextUtils.equals(bean.payType, "zhifubao") ||
                        TextUtils.equals(bean.payType, "alipay") ||
                        TextUtils.equals(bean.payType, "baofu") ||
                        TextUtils.equals(bean.payType, "memberPay") || //会员支付
                        TextUtils.equals(bean.payType, "foodStamps") //食品证支付
                        ) {
                    continue;
                }
                data.add(bean);
            }
            setNewData(data);
        }
    }

    /**
     * The fields are nullable because the binding uses the optional lookup.
     */
    public class PayViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.pay_way)
        TextView name;
        @Nullable
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public PayViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills name and checkBox from the row view passed in.
            ButterKnife.bind(this, view);
        }
    }
}
