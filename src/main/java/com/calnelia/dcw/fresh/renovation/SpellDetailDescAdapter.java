/*
 * Shows the goods title, price, description and chosen spec with quantity as one vlayout section,
 * and forwards taps on the spec row to a buy listener. setDetail stores the detail bean, the
 * selected spec index and the quantity, then requests a rebind; onBindViewHolder pulls the
 * commodity name and description from the main commodity, and the spec name and price from the
 * spec at specIndex. Those values live in fields, so a part missing from a later bean leaves the
 * value from the previous bind on screen.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.framework.utils.SysUtils;

public class SpellDetailDescAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    DescViewHolder holder;
    FreshSpellDetailBean detailBean;
    String goodsName;
    String specName;
    String description;
    double price;
    /**
     * Index into freshBuySpecDTOList; when that list is non-empty it must be below its size, or
     * get throws IndexOutOfBoundsException during binding.
     */
    int specIndex = 0;
    int quantity = 1;
    OnBuyClickListener buyClickListener;

    public SpellDetailDescAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated once and returned for every later create call, matching the single item this
        // section reports.
        if (holder == null){
            holder = new DescViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.fresh_spell_detail_desc, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DescViewHolder){
            DescViewHolder viewHolder = (DescViewHolder) holder;
            // With no bean or no main DTO the text views are left as they were; only the click
            // listener below is still attached.
            if (detailBean != null && detailBean.freshBuyMainDTO != null){

                if (detailBean.freshBuyMainDTO.freshBuyMain != null && detailBean.freshBuyMainDTO.freshBuyMain.freshCommodityMain != null){
                    goodsName = detailBean.freshBuyMainDTO.freshBuyMain.freshCommodityMain.commodityName;
                    description = detailBean.freshBuyMainDTO.freshBuyMain.freshCommodityMain.describe;
                }

                if (detailBean.freshBuyMainDTO.freshBuySpecDTOList != null && detailBean.freshBuyMainDTO.freshBuySpecDTOList.size() > 0){
                    FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity bean = detailBean.freshBuyMainDTO.freshBuySpecDTOList.get(specIndex);
                    if (bean != null && bean.freshCommoditySpec != null){
                        specName = bean.freshCommoditySpec.specName;
                    }
                    if (bean != null && bean.freshBuySpec != null){
                        // A null price counts as 0, and a spec with no price entry keeps the price
                        // from the previous bind.
                        price = bean.freshBuySpec.price != null ? bean.freshBuySpec.price : 0;
                    }
                }

                viewHolder.titleView.setText(goodsName + " " + specName);
                viewHolder.descView.setText(description);
                viewHolder.priceView.setText("¥" + SysUtils.calculateProfit(price));
                // Example: spec name 500g and quantity 2 give the text 500g,2件.
                viewHolder.specView.setText(specName + "," + quantity + "件");
            }

            // The listener field is read at tap time, so a listener set after binding still
            // receives clicks.
            viewHolder.specLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyClickListener != null){
                        buyClickListener.onBuyClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from the banner section's 1 and the rules section's 3, so each section gets its
        // own view type.
        return 2;
    }

    public void setBuyClickListener(OnBuyClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    public void setDetail(FreshSpellDetailBean detailBean, int specIndex, int quantity) {
        this.specIndex = specIndex;
        this.quantity = quantity;
        this.detailBean = detailBean;
        notifyDataSetChanged();
    }

    class DescViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, priceView, specView, descView;
        LinearLayout specLayout;
        public DescViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
            specLayout = itemView.findViewById(R.id.ll_spec);
            specView = itemView.findViewById(R.id.tv_spec);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }

    interface OnBuyClickListener {
        void onBuyClick();
    }
}
