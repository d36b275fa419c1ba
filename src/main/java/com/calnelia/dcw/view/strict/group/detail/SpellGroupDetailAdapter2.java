/*
 * Shows the same group-buy rows as SpellGroupDetailAdapter through a plain RecyclerView.Adapter.
 * onCreateViewHolder inflates item_spell_group_config through inflateViewHolder using the stored
 * context. onBindViewHolder casts the holder and passes the position to bindGroupItem, which takes
 * the item from groupList and fills the views. setGroupList and setShowAll refresh every row, but
 * setShopDetail does not, so shopDetail should be set before rows bind or be followed by a
 * refresh. getItemCount caps the list at maxVisibleCount rows unless showAll is true.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class SpellGroupDetailAdapter2 extends RecyclerView.Adapter {
    private List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groupList;
    /**
     * Used both to inflate rows and to load avatar images.
     */
    private Context context;
    private boolean showAll = false;
    private int maxVisibleCount = 3;
    /**
     * Null until setShopDetail is called, which makes rows use the non-"12" layout.
     */
    private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopDetail;

    public SpellGroupDetailAdapter2(List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groupList, Context context) {
        this.groupList = groupList;
        this.context = context;
    }

    public void setShopDetail(AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopDetail) {
        // Triggers no refresh; rows already on screen keep their old layout until they are
        // rebound.
        this.shopDetail = shopDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this holder type; viewType is not
        // used.
        bindGroupItem((SpellGroupRecordViewHolder) holder, position);
    }

    public SpellGroupRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        return new SpellGroupRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_group_config, parent, false));
    }


    public void bindGroupItem(SpellGroupRecordViewHolder holder, int position) {
        // With a null list getItemCount is 0, so this guard only matters for direct calls.
        if (groupList == null) {
            return;
        }
        // position stays below getItemCount, which never exceeds groupList.size().
        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean item = groupList.get(position);
        GlideHelper.getInstance().loadRoundImage(context, item.userImg, holder.ivImg, 6, R.drawable.ic_unlogin);
        // Any shopDetail state other than a businessType of "12" falls to the else branch.
        if (shopDetail != null && !TextUtils.isEmpty(shopDetail.businessType) && shopDetail.businessType.equals("12")) {
            holder.discountGone.setVisibility(View.GONE);
            holder.tvPeopleNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.userName) && item.userName.length() > 3) {
                // For example "abcdef" becomes "ab****f". Null, empty and names of up to 3
                // characters pass through unchanged.
                holder.tvPeopleRemark.setText(item.userName.substring(0, 2) + "****" + item.userName.substring(item.userName.length() - 1, item.userName.length()));
            } else {
                holder.tvPeopleRemark.setText(item.userName);
            }
            holder.tvDiscount.setText("" + item.nowPeople);
            holder.tvDiscountRemark.setText("人参团");
            // nowPeople at or above peopleNo counts as formed, e.g. 4 of 4.
            if (item.peopleNo <= item.nowPeople) {
                holder.tvToSpell.setText("已成团");
            } else {
                holder.tvToSpell.setText("已开团");

            }
        } else {

            holder.tvPeopleNum.setText("" + item.nowPeople);
            if (item.peopleNo <= item.nowPeople) {
                holder.tvPeopleRemark.setText("人团");
                holder.tvDiscount.setText("" + item.discount);

                holder.tvDiscountRemark.setText("折");
                holder.discountGone.setVisibility(View.GONE);
                holder.tvToSpell.setText("查看详情");
            } else {
                holder.discountGone.setVisibility(View.VISIBLE);
                holder.tvPeopleRemark.setText("人");
                // For example peopleNo 6 and nowPeople 4 show 2 people still needed.
                holder.tvDiscount.setText("" + (item.peopleNo - item.nowPeople));
                holder.tvDiscountRemark.setText("人成团");
                holder.tvToSpell.setText("去参团");
            }
            // tv_to_spell is registered for child clicks only in this branch.
            holder.addOnClickListener(R.id.tv_to_spell);

        }
    }


    @Override
    public int getItemCount() {
        // Null gives 0. With showAll false, a size of 7 gives 3 and a size of 3 gives 3. With
        // showAll true, a size of 7 gives 7.
        return groupList == null ? 0 : showAll || groupList.size() <= maxVisibleCount ? groupList.size() : maxVisibleCount;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    public void setGroupList(List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groupList) {
        this.groupList = groupList;
        // The list is replaced, not copied, and all rows are rebound.
        notifyDataSetChanged();
    }

    /**
     * Has the same fields as the holder in SpellGroupDetailAdapter; the constructor fills them
     * through ButterKnife.bind.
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
