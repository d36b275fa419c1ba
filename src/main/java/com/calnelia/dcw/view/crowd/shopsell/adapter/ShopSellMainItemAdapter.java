/*
 * Renders one sale record per row. It sizes the icons from the screen, fills name, image, stock
 * and price from the main, num and spec DTOs, then uses buyMainStatus to pick the time line, the
 * status badge and which action buttons are enabled. Only status "3" attaches click listeners.
 * Each listener first checks whether the off-shelf time has passed, showing a toast instead of
 * forwarding to ShopSellActionListener when it has. With viewType 0 the row also shows the
 * cash-exchange button and gift tag, and the gift receive type can switch some actions off again.
 */
package com.calnelia.dcw.view.crowd.shopsell.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.dcw.view.crowd.shopsell.callback.ShopSellActionListener;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSellMainItemAdapter extends BaseQuickAdapter {
    /**
     * businessType values for which the project tag is shown.
     */
    private final String businessTypeA = "28";
    private final String businessTypeB = "29";
    private ShopSellActionListener listener;
    private final String statusSelling = "SELLING";
    private final String statusWaitSell = "WAIT_SELL";
    private Context context;
    private int iconSize = 0;
    private List<ShopSellMainBean.RecordListBean> records;
    private int viewType = 0;

    public ShopSellMainItemAdapter(Context context, ShopSellActionListener listener, int viewType) {
        super(R.layout.view_shop_sell_tiem);
        records = new ArrayList<>();
        this.viewType = viewType;
        this.listener = listener;
        this.context = context;
        // Scales 80 units of a 375-unit design to the value at index 0 of getScreenSize. For
        // example, 1080 gives 1080 * 80 / 375 = 230.4, cast down to 230.
        this.iconSize = (int) (SysUtils.getScreenSize(context)[0] * 80 / 375.0f);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderItem(helper, (ShopSellMainBean.RecordListBean) item);
    }

    protected void renderItem(BaseViewHolder holder, ShopSellMainBean.RecordListBean objBean) {
        // Sizing happens before the null check, so even a row with a null item gets its icon and
        // badge sized.
        if (iconSize > 0) {
            holder.getView(R.id.goods_icon).getLayoutParams().width = iconSize;
            holder.getView(R.id.goods_icon).getLayoutParams().height = iconSize;
            holder.getView(R.id.goods_status).getLayoutParams().width = iconSize;
            holder.getView(R.id.goods_status).getLayoutParams().height = iconSize;
        }
        if (objBean == null) {
            return;
        }
        // Holders are reused, so the tag is hidden first and shown again only for a matching
        // businessType.
        holder.getView(R.id.iv_project_tag).setVisibility(View.GONE);
        String mainId ="";
        ShopSellMainBean.RecordListBean.BuyMainDTOBean main = objBean.buyMainDTO;
        ShopSellMainBean.RecordListBean.BuyNumDTOBean num = objBean.buyNumDTO;
        ShopSellMainBean.RecordListBean.BuySpecDTOBean spec = objBean.buySpecDTO;
        // Stays null when buyNumDTO is null, which makes status "3" treat the item as sold out.
        Integer stock = null;// 库存

        // These default to empty so that a null buyMainDTO reaches the switch's default branch. A
        // non-null main must have a non-null buyMainStatus, because switching on a null String
        // throws.
        String status = "";
        String statusTime = "";
        String isShow = "";
        String timeEnd="";
        if (main != null) {
            holder.setText(R.id.goods_name, main.commodityName);
            GlideHelper.getInstance().loadImage(context, main.headImg, (ImageView) holder.getView(R.id.goods_icon), R.drawable.bg_crowd);
            status = main.buyMainStatus;
            statusTime = main.startTime;
            timeEnd=main.endTime;
            mainId=main.buyMainId+"";
            isShow=main.isShow;
            if(businessTypeA.equals(main.businessType)||businessTypeB.equals(main.businessType)){
                holder.getView(R.id.iv_project_tag).setVisibility(View.VISIBLE);
            }
        }
        if (num != null) {
            stock = num.stock;
            // A null count shows a bare "0" rather than the formatted text with its unit.
            holder.setText(R.id.goods_stock, stock == null ? "0" : String.format("库存%d份", num.stock));
            holder.setText(R.id.goods_sell_numb, num.saleSum == null ? "0" : String.format("已售%d份", num.saleSum));
            holder.setText(R.id.goods_self_numb, num.entitySum == null ? "0" : String.format("已自提%d份", num.entitySum));
        }
        if (spec != null) {
            holder.setText(R.id.goods_space, spec.specName);
            // Two decimals, e.g. a price of 12.5 shows as ¥12.50; a null price shows ¥--.
            holder.setText(R.id.goods_price, spec.specPrice == null ? "¥--" : String.format("¥%.2f", spec.specPrice));
        }

        // Reused views are reset to hidden here, and each status case turns on only what it needs.
        holder.getView(R.id.layout_time).setVisibility(View.GONE);
        holder.getView(R.id.goods_change_cash).setVisibility(View.GONE);
        holder.getView(R.id.goods_status).setVisibility(View.GONE);
        holder.getView(R.id.goods_status).setSelected(true);
        boolean canDetail = false; //详情、改价、自提、兑换现金
        boolean canChangePrice = false;//改价弹窗
        boolean canShare = false;//分享
        holder.getView(R.id.goods_self_numb).setVisibility(View.VISIBLE);
        switch (status) {
            case "0":
                // 显示预计上架时间
                holder.getView(R.id.layout_time).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_time_status, "预计上架");
                // When SysUtils.isFigure accepts the start time, it is parsed as a long and shown
                // as date plus time; otherwise the raw string is shown.
                if (SysUtils.isFigure(statusTime)) {
                    holder.setText(R.id.goods_time, DateHelper.formatDataToYMDPoint(Long.valueOf(statusTime)) + "  " + DateHelper.formatDataToHHmmss(Long.valueOf(statusTime)));
                } else {
                    holder.setText(R.id.goods_time, statusTime);
                }

                //待上架
                ((TextView) holder.getView(R.id.goods_status)).setText("待上架");
                holder.getView(R.id.goods_status).setVisibility(View.VISIBLE);
                holder.getView(R.id.goods_self_numb).setVisibility(View.GONE);
                break;
            // This is the only status that can enable actions and the only one that attaches click
            // listeners.
            case "3": {
                // 显示预计下架时间
                holder.setText(R.id.tv_time_status, "预计下架");
                if (!TextUtils.isEmpty(timeEnd)) {
                    holder.getView(R.id.layout_time).setVisibility(View.VISIBLE);
                }
                Long offShelfTime = null;
                // offShelfTime is set only when timeEnd passes isFigure. Otherwise it stays null
                // and isOffShelf never blocks a click.
                if (SysUtils.isFigure(timeEnd)) {
                    offShelfTime = Long.valueOf(timeEnd);
                    holder.setText(R.id.goods_time, DateHelper.formatDataToYMDPoint(Long.valueOf(timeEnd)) + "  " + DateHelper.formatDataToHHmmss(Long.valueOf(timeEnd)));
                } else {
                    holder.setText(R.id.goods_time, timeEnd);
                }
                // With stock left, the main actions are enabled. isShow "0" adds the 待售中 badge and
                // price editing, "1" enables sharing, and any other value leaves only the main
                // actions.
                if (stock != null && stock != 0) {
                    canDetail = true;
                    if ("0".equals(isShow)) {
                        //待售中
                        ((TextView) holder.getView(R.id.goods_status)).setText("待售中");
                        holder.getView(R.id.goods_status).setVisibility(View.VISIBLE);
                        canChangePrice = true;
                    } else if ("1".equals(isShow)) {
                        canShare = true;
                    }
                } else {
                    //库存是0
                    ((TextView) holder.getView(R.id.goods_status)).setText("已售罄");
                    holder.getView(R.id.goods_status).setVisibility(View.VISIBLE);
                }
                // canChangePrice does not enable any button; it reaches the listener as
                // onChangePrice's third argument.
                bindClickListeners(holder, objBean, mainId, offShelfTime, canChangePrice);
                break;
            }
            case "4":
                //已下架
                ((TextView) holder.getView(R.id.goods_status)).setText("已下架");
                holder.getView(R.id.goods_status).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs for every status, so rows not in status "3" end with all actions disabled. The
        // change-price button follows canDetail here.
        setActionsEnabled(holder, canDetail, canShare);
        // This runs after setActionsEnabled, so the receive-type cases can only disable buttons.
        // "EXCHANGE_CASH" disables pickup, price and share; "ENTITY_DELIVERY" disables cash
        // exchange; "ALL" or any other value keeps the earlier state.
        if (viewType == 0) {
            holder.getView(R.id.goods_change_cash).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_gif_tag).setVisibility(View.VISIBLE);
            if (objBean.giftSpecDTO != null && !TextUtils.isEmpty(objBean.giftSpecDTO.receiveType)) {
                switch (objBean.giftSpecDTO.receiveType) {
                    case "ALL":
                        break;
                    case "EXCHANGE_CASH":
                        holder.getView(R.id.goods_self).setEnabled(false);
                        holder.getView(R.id.goods_change_price).setEnabled(false);
                        holder.getView(R.id.goods_share).setEnabled(false);
                        break;
                    case "ENTITY_DELIVERY":
                        holder.getView(R.id.goods_change_cash).setEnabled(false);
                        break;
                }
            }
        }
    }

    private void setActionsEnabled(BaseViewHolder holder, boolean canDetail, boolean canShare) {
        holder.getView(R.id.goods_detail).setEnabled(canDetail);
        holder.getView(R.id.goods_change_cash).setEnabled(canDetail);
        holder.getView(R.id.goods_change_price).setEnabled(canDetail);
        holder.getView(R.id.goods_share).setEnabled(canShare);
        holder.getView(R.id.goods_self).setEnabled(canDetail);

    }
    private void setPriceEnabled(BaseViewHolder holder,boolean canChangePrice) {
        if (viewType == 0) {
            holder.getView(R.id.goods_change_price).setEnabled(canChangePrice);
        }
    }

    /**
     * Each lambda captures this row's item, mainId, offShelfTime and price flag, so a later click
     * reports the values bound at render time.
     */
    private void bindClickListeners(
            BaseViewHolder holder,
            ShopSellMainBean.RecordListBean item,
            String mainId,
            Long offShelfTime,
            boolean canChangePriceFinal
    ) {
        if (item == null) return;

        // 详情
        holder.getView(R.id.goods_detail).setOnClickListener(view -> {
            onDetailClick(offShelfTime, mainId, view);
        });
        // 改价
        holder.getView(R.id.goods_change_price).setOnClickListener(view -> {
           onChangePriceClick(offShelfTime, item, canChangePriceFinal, view);
        });

        // 分享
        holder.getView(R.id.goods_share).setOnClickListener(view -> {
            onShareClick(offShelfTime, mainId, view);
        });

        // 自提
        holder.getView(R.id.goods_self).setOnClickListener(view -> {
            onSelfClick(offShelfTime, item, view);
        });

        // 兑换现金
        holder.getView(R.id.goods_change_cash).setOnClickListener(view -> {
            onChangeCashClick(offShelfTime,item,view);

        });
    }

    /**
     * Each click handler follows the same pattern: block with a toast once the item is off shelf,
     * then forward to the listener if one was given.
     */
    private void onDetailClick(
            Long offShelfTime,
            String mainId,
            View view
    ) {
        if (isOffShelf(offShelfTime)) {
            return;
        }
        if (listener != null) {
            listener.onDetail(mainId);
        }
    }
    private void onChangePriceClick(
            Long offShelfTime,
            ShopSellMainBean.RecordListBean item,
            boolean canChangePriceFinal,
            View view
    ) {
        if (isOffShelf(offShelfTime)) {
            return;
        }
        if (listener != null) {
            listener.onChangePrice(item, viewType, canChangePriceFinal);
        }
    }

    private void onShareClick(
            Long offShelfTime,
            String mainId,
            View view
    ) {
        if (isOffShelf(offShelfTime)) {
            return;
        }
        if (listener != null) {
            listener.onShare(mainId);
        }
    }

    private void onSelfClick(
            Long offShelfTime,
            ShopSellMainBean.RecordListBean item,
            View view
    ) {
        if (isOffShelf(offShelfTime)) {
            return;
        }
        if (listener != null) {
            listener.onSelfPickup(item, viewType);
        }
    }

    private void onChangeCashClick(
            Long offShelfTime,
            ShopSellMainBean.RecordListBean item,
            View view
    ) {
        if (isOffShelf(offShelfTime)) {
            return;
        }
        if (listener != null) {
            listener.onChangeCash(item, viewType);
        }
    }

    // 已过下架时间时提示并返回 true
    private boolean isOffShelf(Long offShelfTime) {
        // offShelfTime is compared with System.currentTimeMillis(), so timeEnd is expected in
        // epoch milliseconds. A null time never blocks, and at exactly the off-shelf moment the
        // click still goes through.
        if (offShelfTime != null && System.currentTimeMillis() > offShelfTime) {
            ToastUtils.showNormalShort(context, "该商品已下架");
            return true;
        }
        return false;
    }
}
