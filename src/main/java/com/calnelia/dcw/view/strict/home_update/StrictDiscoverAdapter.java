/*
 * Feeds a vlayout DelegateAdapter with a single row that shows up to two ContentBean entries. The
 * first entry is a tappable image on the left. The second is a product card on the right with
 * name, spec, price, cart icon and badges. setData stores the list and triggers a rebind.
 * onBindViewHolder sizes the images from the screen width and collapses the row when the list is
 * empty. It picks the price text and badges from saleType and from flags on the host fragment when
 * that host is a StrictHomeItemFragment. Taps open commodity or group detail screens through
 * ARouter by buyMainId, and a cart tap passes the product image view and specId to the
 * ImageLoadCallback.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.strict.StrictFeatureBean.ZonesBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class StrictDiscoverAdapter extends DelegateAdapter.Adapter<StrictDiscoverAdapter.ViewHolder> {

    /**
     * The right card is made visible only when the list has exactly this many entries. A list of
     * one, three or more leaves it invisible.
     */
    private int pairSize = 2;

    /**
     * Host fragment. It supplies the inflater context and the scope for Glide loads. When it is a
     * StrictHomeItemFragment, it also supplies the visitor and newcomer flags used for badges.
     */
    private Fragment fragment;

    private LayoutHelper layoutHelper;

    private List<ZonesBean.ContentBean> items;

    /**
     * Optional. While it is null, cart taps do nothing.
     */
    private ImageLoadCallback callback;

    /**
     * First element of SysUtils.getScreenSize, read once in the constructor. Later size changes
     * are not picked up.
     */
    private int screenWidth;

    public StrictDiscoverAdapter(Fragment fragment, LayoutHelper layoutHelper) {

        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item its layout params without
        // adding it yet. The ViewHolder captures those params.
        return new ViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_strict_discover, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stays null unless the host is a StrictHomeItemFragment. In that case all badge logic
        // below is skipped.
        StrictHomeItemFragment strictHomeItemFragment;
        if (fragment != null && fragment instanceof StrictHomeItemFragment) {
            strictHomeItemFragment = (StrictHomeItemFragment) fragment;
        } else {
            strictHomeItemFragment = null;
        }
        // The image size is a fixed fraction of the screen width. For a width of 1080 this gives
        // (int)313.848 = 313 wide and (int)234.684 = 234 high. The image and its container get the
        // same size.
        int width = (int) ((double) screenWidth * 0.2906);//图片宽度
        int height = (int) ((double) screenWidth * 0.2173);//图片高度
        holder.ivGoods.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        holder.rlGoods.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // A null or empty list shrinks the single row to 0x0 so it takes no space. Otherwise the
        // params captured at inflation are restored, undoing an earlier collapse.
        if (items == null || items.size() == 0) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else if (holder.itemParams != null) {
            holder.itemView.setLayoutParams(holder.itemParams);
        }

        if (items != null && items.size() != 0) {
            // 左边
            ZonesBean.ContentBean left = items.get(0);

            // The left side always uses items.get(0) and shows only its image. Its discount fields
            // and video flags are read further down.
            if (left != null) {
                if (!StringUtils.isEmpty(left.commodityImg)) {
                    GlideHelper.getInstance().loadImage(fragment, left.commodityImg, holder.ivLeft);
                }

                holder.ivLeft.setOnClickListener((View view) -> {
                    onLeftClick(left, view);
                });
            }

            // 右边框
            holder.mLayoutRight.setVisibility(View.INVISIBLE);
            // Only the left newcomer badge is reset here. The right badge ivNewcomer1 is set only
            // inside the saleType switch.
            if (strictHomeItemFragment != null) {
                holder.ivNewcomer.setVisibility(View.GONE);
            }
            // Right side. Everything in this block needs a second entry at index 1.
            if (items.size() == pairSize) {
                holder.mLayoutRight.setVisibility(View.VISIBLE);
                // 右边
                ZonesBean.ContentBean right = items.get(1);
                if (right != null) {
                    final String saleType = right.saleType;

                    holder.ivGoods.setOnClickListener((View view) -> {
                        onSaleTypeClick(saleType, right, view);
                    });

                    // right图片 这里规定saleType为NORMAL类型的才显示购物车图标
                    holder.ivCart.setVisibility(!StringUtils.isEmpty(saleType) && saleType.equals("NORMAL") ?
                            View.VISIBLE : View.GONE);
                    holder.ivCart.setOnClickListener((View view) -> {
                        onCartClick(holder, right, view);
                    });

                    // When the URL is empty no load is issued, so the recycled ivGoods keeps
                    // whatever it showed before.
                    if (!StringUtils.isEmpty(right.commodityImg)) {
                        GlideHelper.getInstance().loadImage(fragment, right.commodityImg, holder.ivGoods);
                    }

                    // "GROUP" opens group detail. Every other saleType, including null and "ALL",
                    // opens commodity detail.
                    holder.ivGoods.setOnClickListener((View view) -> {
                        if ("GROUP".equals(saleType)) {
                            openGroupDetail(String.valueOf(right.buyMainId));
                        } else {
                            onGoodsClick(right, view);
                        }
                    });

                    // 售卖名称 & 规格名称 & 售价金额
                    holder.tvName.setText(right.commodityName);
                    holder.tvSpec.setText(right.specName);
                    try {
                        // %s formats any value. For example, a price of "59.9" shows ¥59.9. If
                        // formatting throws, the text falls back to ¥0.
                        holder.tvPrice.setText(String.format("¥%s", right.price));
                    } catch (Exception e) {
                        holder.tvPrice.setText("¥0");
                    }
                    
                    // Badges are only updated with a StrictHomeItemFragment host and a non-empty
                    // saleType. A saleType not listed in the switch leaves both badges unchanged.
                    if (strictHomeItemFragment != null && !TextUtils.isEmpty(saleType)) {
                        switch (saleType) {
                            case "ALL":
                            case "NORMAL":
                                // For ALL and NORMAL, a visitor or a user with hasNewItem sees the
                                // right badge when discountRate parses above zero. The price text
                                // is then replaced by that rate, e.g. "9.9" shows ¥9.9.
                                // Double.valueOf throws on non-numeric text.
                                if ((strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewItem)
                                        && !TextUtils.isEmpty(right.discountRate)
                                        && Double.valueOf(right.discountRate)>0) {
                                    holder.ivNewcomer1.setVisibility(View.VISIBLE);
                                    holder.tvPrice.setText("¥" + right.discountRate);
                                } else {
                                    holder.ivNewcomer1.setVisibility(View.GONE);
                                }

                                // The left badge follows the same flags but tests the left entry's
                                // own discountRate.
                                if ((strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewItem)
                                        && !TextUtils.isEmpty(left.discountRate)
                                        &&Double.valueOf(left.discountRate)>0) {
                                    holder.ivNewcomer.setVisibility(View.VISIBLE);
                                } else {
                                    holder.ivNewcomer.setVisibility(View.GONE);
                                }
                                break;
                            case "GROUP":
                                // GROUP entries use hasNewGroup and discountPrice instead. The
                                // shown price comes from SysUtils.getFinalPrice applied to price
                                // and discountPrice.
                                if ((strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewGroup)
                                        && !TextUtils.isEmpty(right.discountPrice)
                                        &&Double.valueOf(right.discountPrice)>0) {
                                    holder.ivNewcomer1.setVisibility(View.VISIBLE);
                                    holder.tvPrice.setText("¥" + SysUtils.getFinalPrice(right.price, right.discountPrice));
                                } else {
                                    holder.ivNewcomer1.setVisibility(View.GONE);
                                }

                                // The left badge again tests the left entry's own discountPrice
                                // under the same flags.
                                if ((strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewGroup)
                                        && !TextUtils.isEmpty(left.discountPrice)
                                        &&Double.valueOf(left.discountPrice)>0) {
                                    holder.ivNewcomer.setVisibility(View.VISIBLE);
                                } else {
                                    holder.ivNewcomer.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }

            // 是否开启视频 & 是否有视频地址 来显示视频图标
            if (left != null && !TextUtils.isEmpty(left.isOpenVideo)) {
                // The play icon appears only when isOpenVideo is exactly "1" and goodsVideo is
                // non-empty. INVISIBLE keeps its space in the layout, unlike GONE.
                if (left.isOpenVideo.equals("1") && !TextUtils.isEmpty(left.goodsVideo)) {
                    holder.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.ivPlay.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ivPlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void onLeftClick(ZonesBean.ContentBean content, View view) {
        openCommodityDetail(String.valueOf(content.buyMainId));
    }

    /**
     * NORMAL opens commodity detail and GROUP opens group detail. ALL, any other value and an
     * empty saleType do nothing.
     */
    private void onSaleTypeClick(String saleType, ZonesBean.ContentBean right, View view) {
        if (StringUtils.isEmpty(saleType)) {
            return;
        }

        switch (saleType) {
            case "NORMAL":
                openCommodityDetail(String.valueOf(right.buyMainId));
                break;
            case "GROUP":
                openGroupDetail(String.valueOf(right.buyMainId));
                break;
            case "ALL":
                break;
        }
    }

    private void onCartClick(ViewHolder holder, ZonesBean.ContentBean right, View v) {
        // Passes ivGoods, not the tapped cart icon, so the receiver works with the product image.
        if (callback != null) {
            callback.setImgCallBack(holder.ivGoods, right.specId);
        }
    }

    private void onGoodsClick(ZonesBean.ContentBean right, View view) {
        openCommodityDetail(String.valueOf(right.buyMainId));
    }

    // 打开商品详情
    private void openCommodityDetail(String buyMainId) {
        // greenChannel makes ARouter skip its interceptors for this navigation. buyMainId is
        // passed as a String extra.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    // 打开拼团商品详情
    private void openGroupDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    /**
     * Replaces the list and rebinds the single row. Passing null or an empty list collapses the
     * row.
     */
    public void setData(List<ZonesBean.ContentBean> content) {
        items = content;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, whatever the list size. That row itself shows at most
        // two entries.
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports the same view type, so all holders from this adapter are
        // interchangeable.
        return 5;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;
        @BindView(R.id.iv_newcomer1)
        ImageView ivNewcomer1;
        @BindView(R.id.iv_newcomer)
        ImageView ivNewcomer;
        @BindView(R.id.layout_right)
        CardView mLayoutRight;

        /**
         * Params taken at construction, used to restore the row after an empty list collapsed it.
         * The bind step checks for null before using them.
         */
        ViewGroup.LayoutParams itemParams;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            itemParams = itemView.getLayoutParams();
        }
    }
}
