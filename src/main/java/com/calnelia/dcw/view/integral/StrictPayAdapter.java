/*
 * Lists the pay options for a strict order and keeps at most one selected. Each row's label and
 * icon depend on its payType: some rows take the adapter's title and others the entry's own name.
 * Tapping a row or its checkbox marks that position checked, records its payType and redraws every
 * row. setNewData carries the recorded selection over to a new list when that payType is still
 * present and forgets it otherwise, and filterCombinePays goes through it to keep only the types
 * that are not on a fixed exclusion list.
 */
package com.calnelia.dcw.view.integral;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class StrictPayAdapter extends BaseQuickAdapter<StrictConfirmOrderBean.PaysEntity, StrictPayAdapter.PayViewHolder> {

    /**
     * Label for the combined-pay rows; it may hold HTML, which renderItem strips to plain text on
     * each bind.
     */
    private String title = "组合支付";
    /**
     * The payType last chosen through selectItem, or empty when none; setNewData empties it when
     * the new list lacks that type.
     */
    private String checkedPayType = "";
    private Activity activity;
    /**
     * Public and nullable; when set, the receivedPay row appends it through the format string, so
     * 3 gives " (剩3次)" after payName.
     */
    public Integer remainCount;

    public StrictPayAdapter(Activity activity) {
        super(R.layout.item_strict_pay);
        this.activity = activity;
    }

    @Override
    protected void convert(PayViewHolder helper, StrictConfirmOrderBean.PaysEntity item) {
        renderItem(helper, item);
    }

    protected void renderItem(PayViewHolder holder, StrictConfirmOrderBean.PaysEntity item) {
        // newTitle is local, so the word swaps below never change the stored title, and a setTitle
        // call takes effect on the next bind.
        String newTitle = Html.fromHtml(title).toString();
        switch (item.payType) {
            case "calneLiaPay_weixinMini":
                // Every occurrence of the first word in the title is replaced by the second; a
                // title without it is shown as is.
                if (newTitle.contains("支付宝"))
                    newTitle = newTitle.replace("支付宝", "微信");
                holder.name.setText(newTitle);
                GlideHelper.getInstance().loadImage(mContext, item.payImg,holder.ivPay, R.drawable.weixin);
                break;
            case "receivedPay":
                if (remainCount != null) {
                    holder.name.setText(item.payName + String.format(" (剩%d次)", remainCount));
                } else {
                    holder.name.setText(item.payName);
                }
                GlideHelper.getInstance().loadImage(mContext, item.payImg,holder.ivPay, R.drawable.zhifubao);
                break;
            case "enterpriseGroupPay_alipay":
                holder.name.setText(newTitle);
                GlideHelper.getInstance().loadImage(mContext, item.payImg,holder.ivPay, R.drawable.zhifubao);
                break;
            case "calneLiaPay_alipay":
                if (newTitle.contains("微信"))
                    newTitle = newTitle.replace("微信", "支付宝");
                holder.name.setText(newTitle);
                GlideHelper.getInstance().loadImage(mContext, item.payImg,holder.ivPay, R.drawable.zhifubao);
                break;
            default:
                holder.name.setText(item.payName);
                // Unlisted types show their own payName and load the icon with no fallback
                // drawable.
                GlideHelper.getInstance().loadImage(mContext, item.payImg,holder.ivPay);
                break;
        }
        holder.checkBox.setChecked(item.isCheck);
        // Listeners are set on every bind and read the holder's layout position at click time, so
        // a recycled holder selects its current row.
        holder.checkBox.setOnClickListener(view -> onCheckBoxClick(holder, view));
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    private void onCheckBoxClick (PayViewHolder holder, View v) {
            selectItem(holder.getLayoutPosition());
    }

    private void onItemClick (PayViewHolder holder, View v) {
            selectItem(holder.getLayoutPosition());
    }

    public void selectItem(int position) {
        // Checks only the given position and clears all others, then redraws. A position outside
        // 0..size-1 clears every row but leaves checkedPayType unchanged, and a null or empty list
        // does nothing.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (position == i) {
                    mData.get(i).isCheck = true;
                    checkedPayType = mData.get(i).payType;
                } else {
                    mData.get(i).isCheck = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    public String getCheckedPayType() {
        // Reads the isCheck flags rather than checkedPayType and returns the first checked row's
        // type, or null when nothing is checked or the list is empty.
        if (mData != null && mData.size() > 0) {
            for (StrictConfirmOrderBean.PaysEntity b : mData) {
                if (true == b.isCheck) {
                    return b.payType;
                }
            }
        }
        return null;
    }

    public void filterCombinePays(){
        // Runs only on a non-empty list and replaces it through setNewData, so the selection
        // survives when its type is kept; weixin, calneLiaPay_alipay and receivedPay leave the
        // last two.
        if (mData.size()>0) {
            String[] noSupport =
                    {"weixin", "zhifubao", "alipay",
                            "baofu", "memberPay","foodStamps"};
            ArrayList<StrictConfirmOrderBean.PaysEntity> ps =
                    new ArrayList<>();
            for (StrictConfirmOrderBean.PaysEntity e : mData) {
                boolean supported = true;
                for (String ns : noSupport) {
                    if (TextUtils.equals(e.payType, ns)) {
                        supported = false;
                        break;
                    }
                }
                if (supported) {
                    ps.add(e);
                }
            }
            setNewData(ps);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void setNewData(@Nullable List<StrictConfirmOrderBean.PaysEntity> data) {
        // Null or empty data returns before super.setNewData, so the current list stays on screen.
        if (data == null || data.size() <= 0) {
            return;
        }
        // find checked payType exists in the data
        boolean isCheckedInData = false;
        // If checkedPayType is not null or empty, match a item which the payType is equal to the checkedType
        if (null != checkedPayType || !"".equals(checkedPayType)) {
            for (StrictConfirmOrderBean.PaysEntity a : data) {
                if (checkedPayType.equals(a.payType)) {
                    isCheckedInData = true;
                    break;
                }
            }
        }

        // If checkedPayType is receivedPay and the new list contains it, only that entry ends up
        // checked; if the list lacks it, the incoming isCheck flags are kept and the recorded type
        // becomes empty.
        if (isCheckedInData) {
            if (null != checkedPayType || !"".equals(checkedPayType)) {
                for (StrictConfirmOrderBean.PaysEntity a : data) {
                    if (checkedPayType.equals(a.payType)) {
                        a.isCheck = true;
                    } else {
                        a.isCheck = false;
                    }
                }
            }
        } else {
            checkedPayType = "";
        }
        super.setNewData(data);
    }

    /**
     * BaseQuickAdapter creates these for item_strict_pay rows, and the constructor binds their
     * fields before convert uses them.
     */
    public class PayViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.pay_way)
        TextView name;
        @BindView(R.id.iv_pay)
        ImageView ivPay;
        @BindView(R.id.check_box)
        @Nullable
        CheckBox checkBox;

        public PayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
