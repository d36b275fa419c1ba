/*
 * Lists the commodities of one project as rows. Each row shows a shop head image, a farmer name
 * and a price, with a buy button that opens the commodity detail screen. The list comes in through
 * the constructor and is used as it is for both the row count and each row's data, and nothing
 * here replaces it later. View creation relies on BaseRecyclerAdapter for the context and for
 * inflateItem.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.widget.BaseRecyclerAdapter;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

class StrictLandloadListAdapter extends BaseRecyclerAdapter<StrictMainHomeDTO.AppProjectDTOListBean.AppCommodityDTOListBean> {
    /**
     * The list given to the constructor. It may be null, which gives zero rows.
     */
    List<StrictMainHomeDTO.AppProjectDTOListBean.AppCommodityDTOListBean> commodities;

    public StrictLandloadListAdapter(Context context, List<StrictMainHomeDTO.AppProjectDTOListBean.AppCommodityDTOListBean> commodities) {
        super(context);
        this.commodities = commodities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is inflated from the same layout through inflateItem from BaseRecyclerAdapter.
        return new LandloadListViewHolder(inflateItem(parent, R.layout.view_select_landlord_item));
    }

    @Override
    public int getItemCount() {
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LandloadListViewHolder) {
            LandloadListViewHolder viewHolder = (LandloadListViewHolder) holder;
            // position is below the list size because getItemCount reads the same list.
            if (commodities != null) {
                // Declared final so the anonymous buy listener below can capture this row's entry.
                final StrictMainHomeDTO.AppProjectDTOListBean.AppCommodityDTOListBean appCommodityDTOListBean = commodities.get(position);
                GlideHelper.getInstance().loadImage(context, appCommodityDTOListBean.getShopHeadImg(), viewHolder.image);
                viewHolder.name.setText(appCommodityDTOListBean.getFarmerName());
                // The price goes through SysUtils.calculateProfit with a currency sign in front.
                viewHolder.money.setText("¥" + SysUtils.calculateProfit(appCommodityDTOListBean.getPrice()));
                // Each bind replaces the listener, so a recycled holder opens the entry it now
                // shows. greenChannel skips ARouter interceptors.
                viewHolder.buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                                .withString("buyMainId", String.valueOf(appCommodityDTOListBean.getBuyMainId()))
                                .greenChannel()
                                .navigation();
                    }
                });
            }
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the annotated ids.
     */
    public class LandloadListViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.buy)
        TextView buy;

        public LandloadListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
