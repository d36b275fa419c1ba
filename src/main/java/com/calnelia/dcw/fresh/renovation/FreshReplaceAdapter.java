/*
 * Renders one delivery address per row of a RecyclerView list. convert casts each item to
 * FreshUserAddressDTO and hands it to bindAddress, which looks up the row's views on the holder,
 * greys out and labels addresses whose addressEnable flag is false, and fills in the address, name
 * and phone text. The Context given to the constructor is used only to resolve colour resources.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshUserAddressDTO;

public class FreshReplaceAdapter extends BaseQuickAdapter {
    /**
     * Resolves the colour resources in bindAddress; it is set once by the constructor.
     */
    private Context mContext;
    @BindView(R.id.tv_mine_adress)
    TextView mTvMineAdress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_name_phone)
    LinearLayout mLlNamePhone;
    @BindView(R.id.tv_not_enable)
    TextView mTvNotEnable;

    public FreshReplaceAdapter(Context context) {
        // Every row inflates item_fresh_replace_address, so each id read in bindAddress must exist
        // in that layout.
        super(R.layout.item_fresh_replace_address);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // An item that is not a FreshUserAddressDTO fails here with a ClassCastException.
        bindAddress(helper, (FreshUserAddressDTO) item);
    }

    protected void bindAddress(BaseViewHolder holder, FreshUserAddressDTO addressDTO) {
        TextView tvAddress = holder.getView(R.id.tv_mine_adress);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPhone = holder.getView(R.id.tv_phone);
        LinearLayout llNameAndPhone = holder.getView(R.id.ll_name_phone);
        TextView tvNotEnable = holder.getView(R.id.tv_not_enable);
        // Both branches set the badge visibility and all three text colours, so a recycled row
        // does not keep the enabled or disabled look of the address it showed before.
        if (addressDTO.addressEnable) {
            tvNotEnable.setVisibility(View.GONE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_text3));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.color_text3));
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.color_text6));
        } else {
            tvNotEnable.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_textc0));
            tvPhone.setTextColor(mContext.getResources().getColor(R.color.color_textc0));
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.color_textc0));
        }
        // An empty address, name or phone clears the view's text, so a recycled holder does not
        // keep the text of the row shown there before.
        if (!TextUtils.isEmpty(addressDTO.address)) {
            tvAddress.setText(addressDTO.address);
        } else {
            tvAddress.setText("");
        }
        if (!TextUtils.isEmpty(addressDTO.userName)) {
            tvName.setText(addressDTO.userName);
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(addressDTO.phone)) {
            tvPhone.setText(addressDTO.phone);
        } else {
            tvPhone.setText("");
        }
    }
}
