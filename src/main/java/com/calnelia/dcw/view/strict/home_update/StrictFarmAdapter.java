/*
 * Supplies the farmer-recommendation rows of a vlayout DelegateAdapter list, where each row shows
 * a farmer's shop and that shop's top commodity. setFarmers copies the given list into farmers and
 * refreshes. onCreateViewHolder inflates item_strict_farm, and onBindViewHolder hands the holder
 * to bindFarm, which sizes images from the screen width captured in the constructor, fills text
 * and images, and wires click listeners. Clicks go to ARouter routes for farmer and commodity
 * detail, or to the optional ImageLoadCallback for the cart icon. When the owning fragment is a
 * StrictHomeItemFragment, its visitor and new-user flags decide whether a newcomer badge and
 * discount price are shown.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.RatingBar;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 严选农户推荐
 */
public class StrictFarmAdapter extends DelegateAdapter.Adapter {

    /**
     * Supplied by the caller and handed back unchanged by onCreateLayoutHelper, so the caller
     * decides how these rows are laid out.
     */
    private LayoutHelper layoutHelper;

    /**
     * Used as the Glide load scope and, when it is a StrictHomeItemFragment, as the source of the
     * visitor and new-user flags.
     */
    private Fragment fragment;
    /**
     * Width in pixels, read once at construction. Every image size in bindFarm is a fraction of
     * it, so the fragment must already have a context when the adapter is built.
     */
    private int screenWidth;

    /**
     * Owned by the adapter: setFarmers replaces its contents, not the list itself.
     */
    List<StrictFeatureBean.ZonesBean.FarmersBean> farmers = new ArrayList<>();

    public StrictFarmAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(this.fragment.getContext())[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVrViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored and every row inflates the same layout. It is inflated against parent
     * for its layout params but not attached, since attachToRoot is false.
     */
    public VrViewHolder createVrViewHolder(ViewGroup parent, int viewType) {
        return new VrViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strict_farm, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates VrViewHolder, so this cast holds.
        bindFarm((VrViewHolder) holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, matching the single holder kind made in
        // onCreateViewHolder.
        return 7;

    }

    @Override
    public int getItemCount() {
        return farmers == null ? 0 : farmers.size();
    }

    /**
     * Fields are filled by StrictFarmAdapter$VrViewHolder_ViewBinding, so renaming a field or id
     * here must be matched there.
     */
    public class VrViewHolder extends BaseViewHolder2 {

        @BindView(R.id.iv_farm_avatar)
        ImageView ivFarmAvatar;
        @BindView(R.id.iv_newcomer)
        ImageView ivNewcomer;
        @BindView(R.id.tv_farmer_name)
        TextView tvFarmerName;
        @BindView(R.id.tv_farm_desc)
        TextView tvFarmDesc;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_shipping)
        TextView tvShipping;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_sales)
        TextView tvSales;
        @BindView(R.id.commodity_info)
        LinearLayout commodityInfo;
        @BindView(R.id.farmer_container)
        LinearLayout farmerContainer;

        public VrViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void bindFarm(VrViewHolder holder, int position) {
        // For a 1080-pixel screen, the casts truncate 328.32, 477.36 and 118.04, giving an image
        // of 477 x 328 and an avatar of 118 x 118.
        int imageHeight = (int) (screenWidth * 0.304);
        int imageWidth = (int) (screenWidth * 0.442);
        int avatarSize = (int) (screenWidth * 0.1093);

        // Sizes are reapplied on every bind, recycled holders included.
        holder.ivGoodsImg.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
        holder.ivFarmAvatar.setLayoutParams(new FrameLayout.LayoutParams(avatarSize, avatarSize));

        if (farmers == null || farmers.size() == 0) {
            // Collapses the row to zero size and leaves its content untouched.
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            return;
        }
        StrictFeatureBean.ZonesBean.FarmersBean farmersBean = farmers.get(position);
        if (farmersBean != null) {
            // With an empty URL no load happens, so the avatar of a recycled holder is cleared
            // instead.
            if (!StringUtils.isEmpty(farmersBean.shopHeadImg)) {
                GlideHelper.getInstance().loadImage(fragment, farmersBean.shopHeadImg, holder.ivFarmAvatar);
            } else {
                holder.ivFarmAvatar.setImageDrawable(null);
            }
            // A null shopName is shown as empty text.
            holder.tvFarmerName.setText(farmersBean.shopName);
            holder.tvFarmDesc.setText(farmersBean.shopIntroduction);
            // Opens farmer detail with this farmer's farmerId.
            holder.farmerContainer.setOnClickListener(view -> onFarmerClick(farmersBean, view));
            try {
                // Integer division: a score of "9" gives 4 selected. A null, empty or decimal
                // score such as "9.5" throws, and the bar is then cleared.
                int selectedNumber = Integer.valueOf(farmersBean.shopScore) / 2;
                holder.ratingBar.setSelectedNumber(selectedNumber);
            } catch (Exception e) {
                holder.ratingBar.setSelectedNumber(0);
            }

            if (farmersBean.topCommodityDTO != null) {
                StrictFeatureBean.ZonesBean.FarmersBean.TopCommodityDTOBean topCommodityDTO = farmersBean.topCommodityDTO;
                if (!StringUtils.isEmpty(topCommodityDTO.commodityImg)) {
                    GlideHelper.getInstance().loadImage(fragment, topCommodityDTO.commodityImg, holder.ivGoodsImg);
                } else {
                    holder.ivGoodsImg.setImageDrawable(null);
                }
                holder.tvGoodsName.setText(topCommodityDTO.commodityName);
                holder.tvGoodsDesc.setText(topCommodityDTO.description);
                holder.tvGoodsSpec.setText(topCommodityDTO.specName);
                // Cleared first so that, if parsing below fails, a recycled row never shows the
                // previous commodity's price or sales.
                holder.tvGoodsPrice.setText("");
                holder.tvSales.setText("");
                try {
                    // "12.5" shows as "¥12.50". If the price parses but sales does not, the price
                    // is updated and the sales text stays empty.
                    Double price = Double.valueOf(topCommodityDTO.price);
                    holder.tvGoodsPrice.setText(String.format("¥%.2f", price));
                    holder.tvSales.setText(String.format("销量%d件", Integer.valueOf(topCommodityDTO.sales)));
                } catch (Exception e) {
                }
                //点击加入购物车
                holder.ivCart.setOnClickListener(view -> onCartClick(holder, topCommodityDTO, view));
                // The commodity area opens detail using topCommodityDTO.buyMainId.
                holder.commodityInfo.setOnClickListener(view -> onCommodityClick(farmersBean, view));
                // Hidden by default. Only the saleType branches below can show it, so an unknown
                // saleType leaves it hidden.
                holder.ivNewcomer.setVisibility(View.GONE);
                //判断saleType，是群购还是普通
                if (!TextUtils.isEmpty(farmersBean.topCommodityDTO.saleType) && null != fragment && fragment instanceof StrictHomeItemFragment) {
                    StrictHomeItemFragment strictHomeItemFragment = (StrictHomeItemFragment) fragment;
                    switch (farmersBean.topCommodityDTO.saleType) {
                        case "NORMAL":
                        case "ALL":
                            if (strictHomeItemFragment != null) {
                                // Example: saleType NORMAL, isVisitor true and discountRate "9.9"
                                // show the badge and replace the price with "¥9.9", the raw string
                                // without formatting.
                                if ((strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewItem)
                                        && !TextUtils.isEmpty(farmersBean.topCommodityDTO.discountRate) && Double.valueOf(farmersBean.topCommodityDTO.discountRate) > 0) {
                                    holder.ivNewcomer.setVisibility(View.VISIBLE);
                                    holder.tvGoodsPrice.setText("¥" + farmersBean.topCommodityDTO.discountRate);
                                } else {
                                    holder.ivNewcomer.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "GROUP":
                            if (strictHomeItemFragment != null) {
                                if ((strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewGroup)
                                        && !TextUtils.isEmpty(farmersBean.topCommodityDTO.discountPrice) && Double.valueOf(farmersBean.topCommodityDTO.discountPrice) > 0) {
                                    holder.ivNewcomer.setVisibility(View.VISIBLE);
                                    // The shown price comes from SysUtils.getFinalPrice, given the
                                    // original price and discountPrice.
                                    holder.tvGoodsPrice.setText("¥" + SysUtils.getFinalPrice(farmersBean.topCommodityDTO.price, farmersBean.topCommodityDTO.discountPrice));
                                } else {
                                    holder.ivNewcomer.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }
                }
            } else {
                // With no top commodity, each commodity field and both listeners are reset, so a
                // recycled row shows nothing from its last binding.
                holder.ivGoodsImg.setImageDrawable(null);
                holder.tvGoodsName.setText("");
                holder.tvGoodsDesc.setText("");
                holder.tvGoodsSpec.setText("");
                holder.tvGoodsPrice.setText("");
                holder.tvSales.setText("");
                holder.ivNewcomer.setVisibility(View.GONE);
                holder.ivCart.setOnClickListener(null);
                holder.commodityInfo.setOnClickListener(null);
            }
        }
    }

    private void onFarmerClick(StrictFeatureBean.ZonesBean.FarmersBean mBean, View view) {
        openFarmerDetail(mBean.farmerId);
    }

    /**
     * Does nothing until setListener is called. Otherwise it passes the goods image view together
     * with the spec id to the callback.
     */
    private void onCartClick(VrViewHolder hold, StrictFeatureBean.ZonesBean.FarmersBean.TopCommodityDTOBean mBean, View view) {
        if (listener != null) {
            listener.setImgCallBack(hold.ivGoodsImg, mBean.specId);
        }
    }

    private void onCommodityClick(StrictFeatureBean.ZonesBean.FarmersBean mBean, View view) {
        openCommodityDetail(String.valueOf(mBean.topCommodityDTO.buyMainId));
    }

    private void openCommodityDetail(String buyMainId) {
        // greenChannel bypasses ARouter interceptors for this navigation.
        ARouter.getInstance()
                .build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    private void openFarmerDetail(String id) {
        // Opens the generic host activity route, naming the farmer detail fragment route in
        // FRAGMENT_NAME and passing the farmer id.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment")
                .withString("id", id)
                .greenChannel()
                .navigation();
    }

    /**
     * Copies the caller's list, so later changes to it are not seen. A null argument makes addAll
     * throw. Every row is rebound afterwards.
     */
    public void setFarmers(List<StrictFeatureBean.ZonesBean.FarmersBean> farmers) {
        this.farmers.clear();
        this.farmers.addAll(farmers);
        notifyDataSetChanged();
    }

    /**
     * Null until setListener is called, and cart clicks do nothing while it is null.
     */
    private ImageLoadCallback listener;

    public void setListener(ImageLoadCallback listener) {
        this.listener = listener;

    }
}
