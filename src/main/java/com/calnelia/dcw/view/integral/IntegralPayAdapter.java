/*
 * Lists payment methods, each row with a label, an icon and a checkbox. convert delegates to
 * bindPayType, which takes the label and image from the bean. When payName is empty it instead
 * uses a fixed table keyed by payType. Tapping a row or its checkbox calls selectPosition, which
 * rewrites isCheck on every bean and redraws the list. getCheckedPayType then reads the selected
 * code back. filterOfflinePayTypes shrinks the list to the codes it does not exclude.
 */
package com.calnelia.dcw.view.integral;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class IntegralPayAdapter extends BaseQuickAdapter<IntegralOrder.PayTypeListBean, IntegralPayAdapter.PayViewHolder> {
    /**
     * Used both for string resources and as the context for image loading.
     */
    private Activity activity;
    @Override
    protected void convert(final PayViewHolder holder, IntegralOrder.PayTypeListBean payTypeListBean) {
        bindPayType(holder,payTypeListBean);
    }

    public IntegralPayAdapter(Activity activity) {
        super(R.layout.item_integral_pay);
        this.activity = activity;
    }


    /**
     * When payName is empty, payType must be non-null, because bindPayTypeName switches on it.
     * payImg is loaded only when payName is present.
     */
    protected void bindPayType(final PayViewHolder holder, IntegralOrder.PayTypeListBean bean) {
        if (TextUtils.isEmpty(bean.payName)) {
            bindPayTypeName(holder,bean.payType);
        }else {
            holder.name.setText(bean.payName);
            GlideHelper.getInstance().loadImage(activity,bean.payImg,holder.ivPay);
        }
        //依靠adapter 复用机制 需在逻辑层设定每个item的默认状态
        holder.checkBox.setChecked(bean.isCheck);
        // The position is read with getLayoutPosition at click time, not captured at bind time, so
        // the index stays current after the list changes.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox toggles itself before this runs. selectPosition then sets isCheck
                // back to true for this row and redraws, so tapping an already checked box leaves
                // it checked.
                selectPosition(holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(holder.getLayoutPosition());
            }
        });
    }

    /**
     * payType must be non-null here, because a switch on a null String throws
     * NullPointerException. Paired codes share one label and icon. An unrecognised code clears
     * both.
     */
    private void bindPayTypeName(PayViewHolder holder,String payType) {
        switch (payType){
            case "account":
            case "calneLiaPay":
                holder.name.setText(activity.getResources().getString(R.string.account));
                holder.ivPay.setImageResource(R.drawable.account_pay);
                break;
            case "weixin":
            case "weixinMini":
                holder.name.setText(activity.getResources().getString(R.string.weixin));
                holder.ivPay.setImageResource(R.drawable.weixin);
                break;
            case "zhifubao":
            case "alipay":
                holder.name.setText(activity.getResources().getString(R.string.alipay));
                holder.ivPay.setImageResource(R.drawable.zhifubao);
                break;
            case "baofu":
                holder.name.setText(activity.getResources().getString(R.string.baofu));
                holder.ivPay.setImageResource(R.drawable.baofu);
                break;
            case "memberPay":
                holder.name.setText(activity.getResources().getString(R.string.member_pay));
                holder.ivPay.setImageResource(R.drawable.ic_member_pay);
                break;
            case "foodStamps":
                holder.name.setText(activity.getResources().getString(R.string.food_pay));
                holder.ivPay.setImageResource(R.drawable.food_stamps);
                break;
            default:
                holder.name.setText("");
                holder.ivPay.setImageDrawable(null);
                break;
        }
    }

    /**
     * Exactly one bean ends up checked when the position is in range. For example, with 3 beans
     * and position 1 the flags become false, true, false. An out-of-range position such as -1
     * unchecks every bean.
     */
    public void selectPosition(int position) {
        for (int i=0;i < mData.size();i++){
            if (position == i){
                mData.get(i).isCheck = true;
            }else {
                mData.get(i).isCheck = false;
            }

        }
        // A full redraw is used because both the previously checked row and the new one change.
        notifyDataSetChanged();
    }

    /**
     * Returns the payType of the first checked bean. It returns null when the list is empty or no
     * bean is checked.
     */
    public String getCheckedPayType(){
        for (IntegralOrder.PayTypeListBean bean : mData){
            if (Boolean.TRUE.booleanValue() == bean.isCheck){
                return bean.payType;
            }
        }
        return null;
    }

    // Keeps only the pay types that are not in the excluded list below
    public void filterOfflinePayTypes(){
        // An empty list is left untouched. Otherwise the surviving beans keep their isCheck flag.
        // If the removed beans included the checked one, getCheckedPayType returns null
        // afterwards. Codes such as "account", "calneLiaPay" and "weixinMini", and any unknown
        // code, are kept.
        if (mData.size() > 0){
            List<IntegralOrder.PayTypeListBean> newData = new ArrayList<>();
            for (IntegralOrder.PayTypeListBean bean : mData){
                // TextUtils.equals accepts null, so a bean whose payType is null matches none of
                // these codes and is kept.
                if (!TextUtils.equals(bean.payType,"weixin")
                        && !TextUtils.equals(bean.payType,"zhifubao")
                        && !TextUtils.equals(bean.payType,"alipay")
                        && !TextUtils.equals(bean.payType,"baofu")
                        && !TextUtils.equals(bean.payType,"memberPay")
                        && !TextUtils.equals(bean.payType,"foodStamps")){
                    newData.add(bean);
                }
            }
            // setNewData replaces the adapter's list with the survivors and refreshes the view.
            setNewData(newData);
        }
    }

    public class PayViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.pay_way)
        TextView name;
        @Nullable
        @BindView(R.id.iv_pay)
        ImageView ivPay;
        @Nullable
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public PayViewHolder(View view) {
            super(view);
            // Fills the three @Nullable fields through the generated binding. A view missing from
            // the row leaves its field null.
            ButterKnife.bind(this, view);
        }
    }

}
