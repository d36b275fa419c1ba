/*
 * Lists liked commodity cards in a vlayout section, one per entry of a list that callers replace
 * with setCommodities or extend with appendCommodities, each followed by a full rebind. Binding
 * picks an image URL, shows a self-support badge only for one saleType and sellerType pair, and
 * formats the price. Tapping the image opens the commodity detail route with its buyMainId.
 * getItemCount and getCommodities both treat a null list as empty.
 */
package com.calnelia.dcw.view.strict.home;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppCommodityDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictULikeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<AppCommodityDTO> commodities;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public StrictULikeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new StrictULikeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_you_like, parent, false));
    }

    public void bindItemHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof StrictULikeViewHolder) {
            StrictULikeViewHolder itemHolder = (StrictULikeViewHolder) holder;
            if (commodities == null) return;
            final AppCommodityDTO dto = commodities.get(position);
            // A null entry still counts as an item but is skipped, so its recycled view keeps the
            // previous card's content and listener.
            if (dto == null) return;

            // Uses commodityImg when it is non-empty, else headImg, so commodityImg "" and headImg
            // "a.jpg" load "a.jpg".
            GlideHelper.getInstance().loadImage(context,
                    TextUtils.isEmpty(dto.commodityImg) ? dto.headImg : dto.commodityImg, itemHolder.ivHotImg, R.drawable.bg_default_banner);
            itemHolder.ivHotImg.setOnClickListener(view -> {
                openDetail(dto, view);
            });
            // isEmpty runs first, so equals is never called on null, and only saleType "NORMAL"
            // with sellerType "official" shows the badge.
            itemHolder.ivSelfSupport.setVisibility(!TextUtils.isEmpty(dto.saleType)
                    && !TextUtils.isEmpty(dto.sellerType) && dto.saleType.equals("NORMAL")
                    && dto.sellerType.equals("official") ? View.VISIBLE : View.GONE);
            itemHolder.tvHotName.setText(dto.commodityName);
            // An empty price clears tvPrice. A non-numeric price throws
            // NumberFormatException from Double.valueOf.
            if (!TextUtils.isEmpty(dto.price)) {
                itemHolder.tvPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(dto.price)));
            } else {
                itemHolder.tvPrice.setText("");
            }
        }
    }

    private static void openDetail(AppCommodityDTO dto, View v) {
        // String.valueOf turns buyMainId into text whatever its type, and greenChannel skips
        // ARouter's interceptors.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", String.valueOf(dto.buyMainId)).greenChannel()
                .navigation();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every card, distinct from the 512 and 4101 used by the sibling
        // adapters.
        return 410;
    }

    @Override
    public int getItemCount() {
        return commodities == null ? 0 : commodities.size();
    }

    public class StrictULikeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_hot_img)
        ImageView ivHotImg;
        @BindView(R.id.iv_self_support)
        ImageView ivSelfSupport;
        @BindView(R.id.tv_hot_name)
        TextView tvHotName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public StrictULikeViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Swaps in the new list and leaves the old list object as it is. The new list is kept by
     * reference.
     */
    public void setCommodities(List<AppCommodityDTO> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    public void appendCommodities(List<AppCommodityDTO> commodities) {
        // With no list held, the argument list itself is adopted. Otherwise its entries go into
        // the held list, which is the same object last passed to setCommodities or adopted here,
        // so that caller's list grows too. A null argument throws from addAll once a list is held.
        // For example, 10 held plus 5 appended gives getItemCount 15.
        if (this.commodities == null) {
            this.commodities = commodities;
        } else {
            this.commodities.addAll(commodities);
        }
        notifyDataSetChanged();
    }

    public List<AppCommodityDTO> getCommodities() {
        // This empty list is not stored, so adding to it does not change the adapter.
        if (this.commodities == null) return new ArrayList<>();
        return this.commodities;
    }
}
