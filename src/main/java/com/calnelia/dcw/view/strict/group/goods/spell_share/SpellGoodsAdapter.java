/*
 * Shows one group-buy goods card as a section of a DelegateAdapter, filled from the
 * AppSpellGroupDTO passed to setSpellGroup. onCreateViewHolder inflates the item layout into a
 * ViewHolder, and onBindViewHolder passes it to bindGoods. bindGoods sizes the image and sets the
 * name, prices, video icon, a status text chosen by business type, the commission or join count,
 * the newcomer reduction and the discount label. Both setSpellGroup and setItemCount trigger a
 * full rebind. Taps lead to playVideo, which asks for confirmation when not on Wi-Fi, or to a
 * reload of the group detail in a hosting SpellShareFragment.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class SpellGoodsAdapter extends DelegateAdapter.Adapter {
    private Fragment fragment;
    private LayoutHelper layoutHelper;
    private AppSpellGroupDTO spellGroup;
    /**
     * Defaults to one card. bindGoods ignores the position, so every position shows the same
     * spellGroup.
     */
    private int itemCount = 1;

    public SpellGoodsAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
    }

    /**
     * A value of 0 hides the section; any change triggers a full rebind through
     * notifyDataSetChanged.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, which sets how the DelegateAdapter lays
        // out this section.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder, the only factory used, creates this adapter's
        // ViewHolder.
        bindGoods((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Uses the fragment's activity for the inflater, so the fragment must be attached.
        // attachToRoot is false so that RecyclerView attaches the item itself.
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_spell_share_goods, parent, false);
        return new ViewHolder(view);
    }

    public void bindGoods(ViewHolder holder, int position) {
        // Until a non-null group is set, the holder keeps whatever its layout or a previous bind
        // left.
        if (spellGroup == null) return;
        int[] size = SysUtils.getScreenSize(fragment.getActivity());
        // The goods image is square, with a side of 34.13% of the screen width. For example, 1080
        // px gives 368.6, which the cast truncates to 368.
        int screenWidth = (int) (size[0] * 0.3413);
        holder.ivGoods.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth));

        if (spellGroup.getShopCommodityMainDTO() != null) {

            // The play icon is shown only when isOpenVideo is "1" and goodsVideo is non-empty, and
            // only then is the tap listener set. INVISIBLE rather than GONE keeps the icon's space
            // in the layout.
            if (!TextUtils.isEmpty(spellGroup.getShopCommodityMainDTO().isOpenVideo)) {
                if (spellGroup.getShopCommodityMainDTO().isOpenVideo.equals("1")
                        && !TextUtils.isEmpty(spellGroup.getShopCommodityMainDTO().goodsVideo)) {
                    holder.ivPlay.setVisibility(View.VISIBLE);
                    holder.framePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // playVideo reads the adapter's spellGroup field at tap time, so a
                            // group set after binding is the one that is played.
                            playVideo(spellGroup);
                        }
                    });
                } else {
                    holder.ivPlay.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ivPlay.setVisibility(View.INVISIBLE);
            }
            AppSpellGroupDTO.ShopCommodityMainDTOBean mainDTOBean = spellGroup.getShopCommodityMainDTO();
            holder.tvGoodsName.setText(mainDTOBean.getCommodityName());
            GlideHelper.getInstance().loadImage(fragment, mainDTOBean.getCommodityImg(), holder.ivGoods);
        }


        // The crossed-out old price comes from the first group record's specPrice. An empty value
        // gives 0, and either value is passed through SysUtils.calculateProfit before the ¥ prefix
        // is added.
        double price = 0;
        if (spellGroup.getGroupRecordDTOList() != null && spellGroup.getGroupRecordDTOList().size() > 0) {
            List<AppSpellGroupDTO.GroupRecordDTOListBean> groupRecordList = spellGroup.getGroupRecordDTOList();

            if (groupRecordList.get(0) != null) {
                AppSpellGroupDTO.GroupRecordDTOListBean bean = groupRecordList.get(0);
                price = !TextUtils.isEmpty(bean.getSpecPrice()) ? Double.valueOf(bean.getSpecPrice()) : 0;
                holder.tvOldPrice.setText("¥" + SysUtils.calculateProfit(price));
                // Strike-through is added to the paint's existing flags.
                holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }

        // The current price comes from the first spec/stock entry. It is kept in currPrice because
        // the newcomer reduction below recomputes the displayed price from it.
        double currPrice = 0;
        if (spellGroup.shopBuySpecAndStockVoList != null && spellGroup.shopBuySpecAndStockVoList.size() > 0) {
            List<ShopBuySpecAndStockVoListBean> beans = spellGroup.shopBuySpecAndStockVoList;

            if (beans.get(0) != null) {
                ShopBuySpecAndStockVoListBean bean = beans.get(0);
                currPrice = !TextUtils.isEmpty(bean.getPrice()) ? Double.valueOf(bean.getPrice()) : 0;
                holder.tvCurrentPrice.setText("¥" + SysUtils.calculateProfit(currPrice));
            }

        }

        // Hidden first because only a non-leader in business type "13" shows the joined count and
        // share icon, and only a leader in type "12" or "13" the commission.
        holder.tvToSpellNum.setVisibility(View.GONE);
        holder.ivShare.setVisibility(View.GONE);
        holder.llcommission.setVisibility(View.GONE);
        //局部变量，用来保存购买的拼团类型
        String buyForm = "";
        // buyForm receives a label per business type and is later prefixed to the discount label.
        // Any other type, or an empty one, leaves buyForm empty and tvDesc unchanged.
        if (!StringUtils.isEmpty(spellGroup.businessType)) {
            switch (spellGroup.businessType) {
                case "4":
                    buyForm = "常规团";
                    setNormalGroupDesc(holder);
                    break;
                case "5":
                    buyForm = "升团";
                    setUpgradeDesc(holder);
                    break;
                case "12":
                    buyForm = "优享团";
                    setPreferredGroupDesc(holder);

                    // The commission is shown only to a leader whose beGroupReward parses to more
                    // than 0. The amount is truncated to an int, so "12.8" displays as "¥ 12".
                    if (!TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("leader") && !TextUtils.isEmpty(spellGroup.beGroupReward) && Double.valueOf(spellGroup.beGroupReward) > 0) {
                        holder.llcommission.setVisibility(View.VISIBLE);
                        holder.tvCommissionPrice.setText("¥ " + Double.valueOf(spellGroup.beGroupReward).intValue());
                    } else {
                        holder.llcommission.setVisibility(View.GONE);
                    }
                    break;
                case "13":
                    buyForm = "超级团";
                    setSuperGroupDesc(holder);
                    // In type "13" a leader gets the commission path, while any other identity
                    // sees the join count and the share icon.
                    if (!TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("leader")) {
                        if (!TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("leader") && !TextUtils.isEmpty(spellGroup.beGroupReward) && Double.valueOf(spellGroup.beGroupReward) > 0) {
                            holder.llcommission.setVisibility(View.VISIBLE);
                            holder.tvCommissionPrice.setText("¥ " + Double.valueOf(spellGroup.beGroupReward).intValue());
                        } else {
                            holder.llcommission.setVisibility(View.GONE);
                        }
                    } else {
                    holder.tvToSpellNum.setVisibility(View.VISIBLE);
                        // For example, a joinNum of 5 displays as "5人已团".
                        String text = String.format("%s人已团", spellGroup.getJoinNum());
                        holder.tvToSpellNum.setText(text);
                    holder.ivShare.setVisibility(View.VISIBLE);
                    // Tapping share only reloads the group detail, through onShareClick.
                    holder.ivShare.setOnClickListener(sender -> onShareClick(sender));
                    }
                    break;
            }
        }
        //是否显示新人
        boolean isNewCustomer = false;
        if (spellGroup != null && spellGroup.userRoleList != null && spellGroup.userRoleList.size() > 0) {
            for (int i = 0; i < spellGroup.userRoleList.size(); i++) {
                if (spellGroup.userRoleList.get(i).equals("GROUP_NEW") || spellGroup.userRoleList.get(i).equals("Visitor")) {
                    isNewCustomer = true;
                    break;
                }
            }
        }
        //新手立减
        holder.tvNewcomerReduce.setVisibility(View.GONE);
        // The reduction requires a newcomer role, a discountPrice above 0, and an identity of
        // lowercase "visitor". When all hold, it replaces the current price text with
        // SysUtils.getFinalPrice applied to the formatted current price and the discount.
        if (isNewCustomer && !TextUtils.isEmpty(spellGroup.discountPrice) && Double.valueOf(spellGroup.discountPrice) > 0 && !TextUtils.isEmpty(spellGroup.identity) && spellGroup.identity.equals("visitor")) {
            holder.tvNewcomerReduce.setVisibility(View.VISIBLE);
            holder.tvNewcomerReduce.setText("新人立减" + spellGroup.discountPrice + "元");
            holder.tvCurrentPrice.setText("¥" + SysUtils.getFinalPrice(SysUtils.calculateProfit(currPrice), spellGroup.discountPrice));
        }
        //折扣
        if (spellGroup.getShopBuyGroupDTOList() != null && spellGroup.getShopBuyGroupDTOList().size() > 0 && spellGroup.getShopBuyGroupDTOList().get(0) != null) {
            holder.tvNewcomerPreferential.setVisibility(View.VISIBLE);
            if (spellGroup.getShopBuyGroupDTOList().get(0).getDiscount() < 10) {
                String discount = String.format("%s折", spellGroup.getShopBuyGroupDTOList().get(0).getDiscount() + "");
                holder.tvNewcomerPreferential.setText(buyForm + discount);
            } else {
                holder.tvNewcomerPreferential.setVisibility(View.GONE);
            }
        } else {
            holder.tvNewcomerPreferential.setVisibility(View.GONE);
        }

    }

    private void onShareClick(View sender) {
        refreshSpellShare();
    }

    private void playVideo(AppSpellGroupDTO spellGroup) {
        // Wi-Fi is checked through the application context. On Wi-Fi the video page opens at once
        // with greenChannel, which skips ARouter interceptors. Otherwise a confirmation dialog
        // appears first, and its confirm action navigates without greenChannel.
        boolean isWifi = NetworkUtils.isWifiActive(DcjrApplication.getContext());
        if (isWifi) {
            ARouter.getInstance().build("/strict/commodity/detail/VideoActivity")
                    .withString("title", this.spellGroup.getShopCommodityMainDTO().getCommodityName())
                    .withString("url", this.spellGroup.getShopCommodityMainDTO().goodsVideo)
                    .greenChannel()
                    .navigation();
        } else {
            // The dialog is built with the application context, not the fragment's activity.
            ConfirmDialogHelper mConfirmDialogHelper = new ConfirmDialogHelper(DcjrApplication.getContext());
            mConfirmDialogHelper.show("检测到您未处于WIFI状态", "", "继续", "取消");
            mConfirmDialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    mConfirmDialogHelper.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    mConfirmDialogHelper.dismiss();
                    ARouter.getInstance().build("/strict/commodity/detail/VideoActivity")
                            .withString("title", SpellGoodsAdapter.this.spellGroup.getShopCommodityMainDTO().getCommodityName())
                            .withString("url", SpellGoodsAdapter.this.spellGroup.getShopCommodityMainDTO().goodsVideo)
                            .navigation();
                }
            });
        }
    }

    private void refreshSpellShare() {
        // Only a SpellShareFragment host is reloaded; for any other fragment, or null, the tap
        // does nothing because instanceof is false.
        if (fragment != null && fragment instanceof SpellShareFragment) {
            ((SpellShareFragment) fragment).loadGroupDetail();
        }
    }

    /**
     * Type "5" uses the same three status texts as a normal group, plus "UPGROUPING", which shows
     * the first group DTO's discount. If that list is empty, or the status is anything else,
     * tvDesc keeps its previous text.
     */
    private void setUpgradeDesc(ViewHolder holder) {
        if (!StringUtils.isEmpty(spellGroup.getStatus())) {
            switch (spellGroup.getStatus()) {
                case "GROUP_SUCCESS":
                    holder.tvDesc.setText("预计1-5个工作日发货！如有疑问请联系客服！");
                    break;
                case "GROUP_FAIL":
                    holder.tvDesc.setText("拼团失败，系统将自动退款至原路");
                    break;
                case "GROUPING":
                    holder.tvDesc.setText("超划算，快来和我一起拼团！！");
                    break;
                case "UPGROUPING":
                    if (spellGroup.getShopBuyGroupDTOList() != null && spellGroup.getShopBuyGroupDTOList().size() != 0) {
                        String discount = String.format("邀请更多好友，可享受升团%s折优惠。",
                                spellGroup.getShopBuyGroupDTOList().get(0).getDiscount() + "");
                        holder.tvDesc.setText(discount);
                    }
                    break;
            }
        }
    }

    /**
     * A preferred group uses exactly the status texts of a normal group.
     */
    private void setPreferredGroupDesc(ViewHolder holder) {
        setNormalGroupDesc(holder);
    }

    private void setSuperGroupDesc(ViewHolder holder) {
        if (!StringUtils.isEmpty(spellGroup.getStatus())) {
            switch (spellGroup.getStatus()) {
                case "GROUP_SUCCESS":
                    // On success, the invite text is shown while groupEndTime is still ahead of
                    // System.currentTimeMillis, and the shipping text is shown after it.
                    if (spellGroup.getGroupEndTime() - System.currentTimeMillis() > 0) {
                        holder.tvDesc.setText("超级团人数无上限，快给好友分享优惠吧！");
                    } else {
                        holder.tvDesc.setText("预计1-5个工作日发货！如有疑问请联系客服！");
                    }
                    break;
                case "GROUP_FAIL":
                    holder.tvDesc.setText("拼团失败，系统将自动退款至原路");
                    break;
                case "GROUPING":
                    holder.tvDesc.setText("超划算，快来和我一起拼团！！");
                    break;
            }
        }
    }

    /**
     * Maps the three statuses to their texts; any other status leaves tvDesc unchanged.
     */
    private void setNormalGroupDesc(ViewHolder holder) {
        if (!StringUtils.isEmpty(spellGroup.getStatus())) {
            switch (spellGroup.getStatus()) {
                case "GROUP_SUCCESS":
                    holder.tvDesc.setText("预计1-5个工作日发货！如有疑问请联系客服！");
                    break;
                case "GROUP_FAIL":
                    holder.tvDesc.setText("拼团失败，系统将自动退款至原路");
                    break;
                case "GROUPING":
                    holder.tvDesc.setText("超划算，快来和我一起拼团！！");
                    break;
            }
        }
    }

    /**
     * A null group is stored without a rebind, so the views keep their last content until the next
     * bind, where bindGoods then returns early.
     */
    public void setSpellGroup(AppSpellGroupDTO spellGroup) {
        this.spellGroup = spellGroup;
        if (spellGroup != null) notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_panic_buy)
        TextView tvPanicBuy;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_group_num)
        TextView tvGroupNum;
        @BindView(R.id.tv_tospell_num)
        TextView tvToSpellNum;
        @BindView(R.id.tv_spell_save)
        TextView tvSpellSave;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.frame_play)
        FrameLayout framePlay;
        @BindView(R.id.ll_commission)
        LinearLayout llcommission;
        @BindView(R.id.ll_spell_num)
        LinearLayout llSpellNum;
        @BindView(R.id.tv_commission_price)
        TextView tvCommissionPrice;
        @BindView(R.id.tv_newcomer_reduce)
        TextView tvNewcomerReduce;
        @BindView(R.id.tv_newcomer_preferential)
        TextView tvNewcomerPreferential;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields, which requires each listed id to exist in the item
            // layout with the declared view type.
            ButterKnife.bind(this, view);
        }

    }
}
