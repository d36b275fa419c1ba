/*
 * Lists open group-buy records in a RecyclerView, one item_spell_group_config row each, through
 * the BaseQuickAdapter base class. The base adapter calls createBaseViewHolder to build a
 * SpellGroupRecordViewHolder, whose constructor binds its views. It then calls convert for each
 * row, which casts the holder and item and hands them to bindGroupItem. groupList is kept equal to
 * the base adapter's data, so getItemCount can show at most maxVisibleCount rows until
 * setShowAll(true). The row wording depends on whether shopDetail.businessType is "12".
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class SpellGroupDetailAdapter extends BaseQuickAdapter {
    /**
     * getItemCount reads this list rather than the base adapter's own data, so the constructor and
     * setNewData must keep the two the same.
     */
    private List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groupList;
    private boolean showAll = false;
    /**
     * Row cap used while showAll is false.
     */
    private int maxVisibleCount = 3;
    private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopDetail;

    public SpellGroupDetailAdapter(AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopDetail, @Nullable List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> data) {
        super(R.layout.item_spell_group_config, data);
        this.shopDetail = shopDetail;
        groupList = data;
    }

    @Override
    public void setNewData(@Nullable List data) {
        // Assigned before the base call, so getItemCount counts the new list as soon as the base
        // adapter refreshes; a null list gives zero rows.
        groupList = data;
        super.setNewData(data);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        // The visible row count changes with this flag, so every row is refreshed.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Building the custom holder here is what lets convert and bindGroupItem cast to it and
        // use its bound fields.
        return new SpellGroupRecordViewHolder(getItemView(layoutResId, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SpellGroupRecordViewHolder spellGroupRecordViewHolder = (SpellGroupRecordViewHolder) helper;
        bindGroupItem(spellGroupRecordViewHolder, (AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean) item);
    }


    protected void bindGroupItem(SpellGroupRecordViewHolder holder, AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean item) {
        GlideHelper.getInstance().loadRoundImage(this.mContext, item.userImg, holder.ivImg, 6, R.drawable.ic_unlogin);
        // A null shopDetail, an empty businessType or any value other than "12" takes the else
        // branch below.
        if (shopDetail != null && !TextUtils.isEmpty(shopDetail.businessType) && shopDetail.businessType.equals("12")) {
            holder.discountGone.setVisibility(View.GONE);
            holder.tvPeopleNum.setVisibility(View.GONE);
            // Longer names are masked, e.g. "abcdef" becomes "ab" + "****" + "f" = "ab****f".
            // Null, empty and names of up to 3 characters are shown unchanged.
            if (!TextUtils.isEmpty(item.userName) && item.userName.length() > 3) {
                holder.tvPeopleRemark.setText(item.userName.substring(0, 2) + "****" + item.userName.substring(item.userName.length() - 1, item.userName.length()));
            } else {
                holder.tvPeopleRemark.setText(item.userName);
            }
            holder.tvDiscount.setText("" + item.nowPeople);
            holder.tvDiscountRemark.setText("人参团");
            // Once nowPeople reaches peopleNo, e.g. 5 of 5, the row reads as formed; below that it
            // reads as opened.
            if (item.peopleNo <= item.nowPeople) {
                holder.tvToSpell.setText("已成团");
            } else {
                holder.tvToSpell.setText("已开团");

            }
        } else {

            holder.tvPeopleNum.setText("" + item.nowPeople);
            // Full group: the row shows the discount in place of a count of people still needed.
            if (item.peopleNo <= item.nowPeople) {
                holder.tvPeopleRemark.setText("人团");
                holder.tvDiscount.setText("" + item.discount);

                holder.tvDiscountRemark.setText("折");
                holder.discountGone.setVisibility(View.GONE);
                holder.tvToSpell.setText("查看详情");
            } else {
                holder.discountGone.setVisibility(View.VISIBLE);
                holder.tvPeopleRemark.setText("人");
                // Still open: shows the shortfall, e.g. peopleNo 5 and nowPeople 2 give 3.
                holder.tvDiscount.setText("" + (item.peopleNo - item.nowPeople));
                holder.tvDiscountRemark.setText("人成团");
                holder.tvToSpell.setText("去参团");
            }
            // Only rows in this branch register tv_to_spell with the adapter's child-click
            // callback.
            holder.addOnClickListener(R.id.tv_to_spell);

        }
    }


    @Override
    public int getItemCount() {
        // A null list gives 0. With showAll false, a size of 5 gives 3 and a size of 2 gives 2.
        // With showAll true, a size of 5 gives 5.
        return groupList == null ? 0 : showAll ? groupList.size() : groupList.size() > maxVisibleCount ? maxVisibleCount: groupList.size();
    }

    /**
     * The fields are package-private so that the binding class can assign them when the
     * constructor calls ButterKnife.bind.
     */
    public class SpellGroupRecordViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_people_num)
        TextView tvPeopleNum;
        @BindView(R.id.tv_people_remark)
        TextView tvPeopleRemark;
        @BindView(R.id.discount_gone)
        TextView discountGone;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_discount_remark)
        TextView tvDiscountRemark;
        @BindView(R.id.tv_to_spell)
        TextView tvToSpell;

        public SpellGroupRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
