/*
 * Renders one goods card per ContentBean in a horizontal strip. bindItem sizes each card from the
 * screen width and chooses the price text and newcomer badge from saleType plus the isVisitor,
 * hasNewGroup and hasNewItem flags of a StrictHomeItemFragment host. It also wires clicks: the
 * image opens a commodity or group detail screen through ARouter, and the cart icon reports to the
 * ImageLoadCallback that the owning adapter sets. The host fragment is also passed to GlideHelper
 * for image loading.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class StrictGoodsLRItemAdapter extends BaseQuickAdapter<StrictFeatureBean.ZonesBean.ContentBean, StrictGoodsLRItemAdapter.ViewHolder> {

    private Fragment fragment;
    /**
     * Read once here from the application context; every card width derives from it.
     */
    private int screenWidth;
    private ImageLoadCallback callback;

    public StrictGoodsLRItemAdapter(Fragment fragment) {
        super(R.layout.item_strict_goods_lr_child);
        this.fragment = fragment;
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(ViewHolder helper, StrictFeatureBean.ZonesBean.ContentBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(ViewHolder holder, StrictFeatureBean.ZonesBean.ContentBean bean) {
        // A null bean leaves the recycled holder showing its previous item.
        if (holder instanceof ViewHolder) {
            if (bean == null) {
                return;
            }
            // Cards are 29.1% of screenWidth wide, so 1080 gives 314. The image is square at that
            // size, and the card height wraps its content (-2).
            int itemWidth = (int) (screenWidth * 0.291);
            holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, -2));
            holder.ivGoods.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            try {
                // The raw price is the default text; the discount branches below may overwrite it.
                holder.tvPrice.setText(String.format("¥%s", bean.price));
            } catch (Exception e) {
                holder.tvPrice.setText("¥0");
            }

            String saleType = bean.saleType;
            if (!TextUtils.isEmpty(saleType)) {
                StrictHomeItemFragment fragment = null;
                // With any host other than StrictHomeItemFragment, the GROUP, NORMAL and ALL cases
                // leave the badge visibility and price as they were.
                if (this.fragment != null && this.fragment instanceof StrictHomeItemFragment) {
                    fragment = (StrictHomeItemFragment) this.fragment;
                }
                switch (saleType) {
                    case "GROUP":   // 拼团
                        if (fragment != null) {
                            // Needs a visitor or hasNewGroup and a discountPrice above 0; the
                            // price shown is SysUtils.getFinalPrice(price, discountPrice). A
                            // non-numeric discountPrice throws NumberFormatException out of
                            // bindItem.
                            if ((fragment.isVisitor || fragment.hasNewGroup) && !TextUtils.isEmpty(bean.discountPrice) && Double.valueOf(bean.discountPrice) > 0) {
                                holder.ivNewcomer.setVisibility(View.VISIBLE);
                                holder.tvPrice.setText("¥" + SysUtils.getFinalPrice(bean.price, bean.discountPrice));
                            } else {
                                holder.ivNewcomer.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "NORMAL":      // 普通商品
                    case "ALL":         // 全场商品
                        if (fragment != null) {
                            // The same test, but with hasNewItem and discountRate, and
                            // discountRate itself is shown as the price.
                            if ((fragment.isVisitor || fragment.hasNewItem) && !TextUtils.isEmpty(bean.discountRate) && Double.valueOf(bean.discountRate) > 0) {
                                holder.ivNewcomer.setVisibility(View.VISIBLE);
                                holder.tvPrice.setText("¥" + bean.discountRate);
                            } else {
                                holder.ivNewcomer.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        holder.ivNewcomer.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.ivNewcomer.setVisibility(View.GONE);
            }

            // Listeners capture this bean and are replaced on each bind, so a recycled card never
            // opens the previous item.
            holder.ivGoods.setOnClickListener(v -> onItemClick(saleType, bean, v));
            holder.ivCart.setOnClickListener(v -> onCartClick(holder, bean, v));

            // The cart icon appears only for NORMAL goods; an empty saleType or any other value
            // hides it.
            holder.ivCart.setVisibility(StringUtils.isEmpty(saleType) ? View.GONE : saleType.equals("NORMAL") ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(bean.commodityImg)) {
                // This fragment is the field, because the cast local above is out of scope here.
                // An empty commodityImg skips loading and keeps the current image.
                GlideHelper.getInstance().loadImage(fragment, bean.commodityImg, holder.ivGoods);
            }
            holder.tvName.setText(bean.commodityName);
            holder.tvSpec.setText(bean.specName);
        }
    }

    /**
     * ALL goods and an empty saleType do nothing on click.
     */
    private void onItemClick(String saleType, StrictFeatureBean.ZonesBean.ContentBean bean, View view) {
        if (StringUtils.isEmpty(saleType)) {
            return;
        }
        switch (saleType) {
            case "NORMAL":      // 普通商品
                openCommodityDetail(String.valueOf(bean.buyMainId));
                break;
            case "ALL":         // 全场商品

                break;
            case "GROUP":   // 拼团
                openGroupDetail(String.valueOf(bean.buyMainId));
                break;
        }
    }

    private void onCartClick(ViewHolder holder, StrictFeatureBean.ZonesBean.ContentBean bean, View view) {
        if (callback != null) {
            // Sends the card's image view, with specId as the second argument.
            callback.setImgCallBack(holder.ivGoods, bean.specId);
        }
    }

    private void openCommodityDetail(String buyMainid) {
        // greenChannel makes ARouter skip its interceptors for this route.
        ARouter.getInstance()
                .build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainid)
                .greenChannel()
                .navigation();
    }

    // 开团详情
    private void openGroupDetail(String buyMainId) {
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_goods)
        CustomRoundAngleImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.iv_newcomer)
        ImageView ivNewcomer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
