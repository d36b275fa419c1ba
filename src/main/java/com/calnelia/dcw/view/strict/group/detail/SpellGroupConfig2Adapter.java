/*
 * Shows group-buy tiers as rows with a minimum head count and a per-unit group price, with one
 * selected row highlighted. Callers set the base price and unit through setPriceAndUnit and the
 * highlight through setSelectedPosition. Both redraw every row. convert casts each holder and item
 * to their concrete types before fillItem formats them.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class SpellGroupConfig2Adapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        fillItem((SpellGroupRecordViewHolder) baseViewHolder, (AppSpellGroupDTO.ShopBuyGroupDTOListBean) o);
    }

    public SpellGroupConfig2Adapter(@Nullable List<AppSpellGroupDTO.ShopBuyGroupDTOListBean> data) {
        super(R.layout.item_spell_2_group_config, data);
    }

    public void setPriceAndUnit(double price, String unit) {
        basePrice = price;
        this.unit = unit;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Until setPriceAndUnit is called, every row's price is computed from 0.
     */
    private double basePrice = 0;//原价，用于计算拼团价
    private String unit;
    /**
     * -1 matches no layout position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    protected void fillItem(SpellGroupRecordViewHolder holder, AppSpellGroupDTO.ShopBuyGroupDTOListBean item) {
        // Any exception while filling stops the remaining setters for that row and is discarded;
        // the setters that already ran stay applied.
        try {
            holder.tvPeopleNum.setText(item.getPeopleNo() + "人以上");
            // Price is discount × basePrice / 10. For example, discount 8 with basePrice 50 gives
            // 40, shown as "¥", the calculateProfit text, "/" and the unit.
            holder.tvDiscount.setText("¥" + SysUtils.calculateProfit(item.getDiscount() * basePrice / 10) + "/" + unit);
            holder.parentLayout.setBackgroundResource(holder.getLayoutPosition() == selectedPosition ? R.drawable.bg_spell_purple : R.drawable.bg_spell_gray);
        } catch (Exception e) {
        }
    }

    public class SpellGroupRecordViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_people_num)
        TextView tvPeopleNum;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        public SpellGroupRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
