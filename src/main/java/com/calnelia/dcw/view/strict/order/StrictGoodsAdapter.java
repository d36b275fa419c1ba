/*
 * Binds a flat list of ConfirmOrderShop rows into three layouts (shop headers, goods lines and
 * reward gifts), chosen by the view type each row reports; each binder checks the class of the
 * row's item payload before casting it. Header and goods rows send taps to one GoodsClickListener,
 * which gets expand or collapse requests and quantity changes. The adapter never writes to the row
 * data itself, so the listener has to change the data and rebind. The shared flags goodsCount,
 * singleShopMode and editMode are set through setData and setEditMode, which also refresh the
 * rows.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class StrictGoodsAdapter extends BaseMultiItemQuickAdapter<ConfirmOrderShop, BaseViewHolder> {
    /** 店铺 */
    public static final int TYPE_SHOP = 0;
    /** 商品信息 */
    public static final int TYPE_GOODS = 1;
    /** 赠品 */
    public static final int TYPE_REWARD = 2;

    /**
     * Read when goods rows bind: true shows the quantity stepper and false shows the plain "x
     * count" text; set it through setEditMode so that rows already on screen are rebound.
     */
    private boolean editMode = true;// 是否可编辑

    /**
     * Header total, used only in single-shop mode; in multi-shop mode each header sums its own
     * goods instead.
     */
    public int goodsCount = 0;// 商品的数量

    /**
     * When true, the header hides the shop name block and shows goodsCount, and goods rows recolor
     * their name and spec text.
     */
    public boolean singleShopMode = false;// 是否单店铺商品展示

    /**
     * Side length in pixels for reward gift images; a value of 0 keeps the size from the layout.
     */
    private int imageSize = 0;

    private GoodsClickListener listener;



    public StrictGoodsAdapter(List<ConfirmOrderShop> data, Context context) {
        super(data);
        // The fraction of screen width is truncated to an int: on a 1080-pixel-wide screen, 1080 ×
        // 0.24266666 ≈ 262.08, which gives 262.
        imageSize = (int) (SysUtils.getScreenSize(context)[0] * 0.24266666f);


        // The type each row reports picks one of these layouts and also the matching branch in
        // convertByType.
        addItemType(TYPE_SHOP, R.layout.item_strict_order_shop);
        addItemType(TYPE_GOODS, R.layout.item_strict_order_goods);
        addItemType(TYPE_REWARD, R.layout.ac_fair_waitpay_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderShop item) {
        convertByType(helper, item);
    }


    protected void convertByType(BaseViewHolder helper, ConfirmOrderShop item) {
        // Any view type other than the three constants binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_SHOP:
                bindShopHeader(helper, item);
                break;
            case TYPE_GOODS:
                bindGoods(helper, item);
                break;
            case TYPE_REWARD:
                bindRewardGift(helper, item);
                break;
        }
    }


    private void bindShopHeader(BaseViewHolder helper, ConfirmOrderShop item) {
        // instanceof is false for a null payload, so a row without a farmer entity returns here in
        // both modes and keeps what the recycled view last showed.
        if (!(item.item instanceof StrictConfirmOrderBean.FarmersEntity)) {
            return;
        }
        // In single-shop mode the total comes from goodsCount, and the toggle uses the row's own
        // isShow rather than the farmer's.
        if (singleShopMode){
            helper.getView(R.id.layout_shopname).setVisibility(View.GONE);
            helper.setText(R.id.tv_count, String.format("商品清单：(共%d件)", goodsCount));
            helper.getView(R.id.iv_top).setOnClickListener(view -> onShopToggle(item, view));
        }else {
            StrictConfirmOrderBean.FarmersEntity farmer = (StrictConfirmOrderBean.FarmersEntity) item.item;
            if (farmer == null) return;
            helper.setText(R.id.tv_farm_name, farmer.farmerShopName);
            // The flag icon is set only for a non-empty name: one exact literal name gets the
            // self-operated icon and any other name gets the family-farm icon.
            if (!StringUtils.isEmpty(farmer.farmerShopName)) {
                helper.setImageResource(R.id.iv_flag, farmer.farmerShopName.equals("DC严选")?R.mipmap.icon_self_operated:R.mipmap.icon_family_farm);
            }

            // Sums the counts of the farmer's goods, so goods with counts 2, 1 and 3 show "(共6件)";
            // a null goods list shows 0.
            int count = 0;
            if (null != farmer.goods) {
                for (int i = 0; i < farmer.goods.size(); i++) {
                    count += farmer.goods.get(i).counts;
                }
                helper.setText(R.id.tv_count, String.format("商品清单：(共%d件)", count));
            } else {
                helper.setText(R.id.tv_count, String.format("商品清单：(共0件)"));
            }

            // The arrow shows the current isShow; tapping it only asks the listener to flip that
            // value.
            helper.setImageResource(R.id.iv_top, farmer.isShow ? R.mipmap.icon_strict_top_arrow : R.mipmap.icon_strict_down_arrow);

            helper.getView(R.id.iv_top).setOnClickListener(view -> onFarmToggle(farmer, view));
        }

    }


    /**
     * Requests the opposite of the row's isShow and passes null as the farm name.
     */
    private void onShopToggle(ConfirmOrderShop item, View v) {
        if (null != listener) {
            listener.clickTop(null, !item.isShow);
        }
    }


    /**
     * Passes farmerName, not the displayed farmerShopName, together with the inverted isShow.
     */
    private void onFarmToggle(StrictConfirmOrderBean.FarmersEntity farmer, View v) {
        if (null != listener) {
            listener.clickTop(farmer.farmerName, !farmer.isShow);
        }
    }


    private void bindGoods(BaseViewHolder helper, ConfirmOrderShop item) {
        // These visibilities are set before the payload check, so even a row with a wrong payload
        // shows the control that matches editMode.
        helper.getView(R.id.ll_edit_count).setVisibility(editMode ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_count).setVisibility(!editMode ? View.VISIBLE : View.GONE);

        if (!(item.item instanceof StrictConfirmOrderBean.FarmersEntity.GoodsEntity)) {
            return;
        }
        StrictConfirmOrderBean.FarmersEntity.GoodsEntity goods = (StrictConfirmOrderBean.FarmersEntity.GoodsEntity) item.item;
        if (goods == null) return;
        GlideHelper.getInstance().loadImage(mContext, goods.goodImg, (ImageView) helper.getView(R.id.img), R.drawable.bg_crowd);
        helper.setText(R.id.tv_name, goods.goodName)
                .setText(R.id.tv_spec, goods.specName)
                .setText(R.id.tv_sale_price, "¥" + SysUtils.calculateProfit(goods.price))
                .setText(R.id.et_num, String.valueOf(goods.counts)).setText(R.id.tv_count, "x" + goods.counts);

        // 点击
        helper.getView(R.id.tv_increase).setOnClickListener(view -> onIncreaseClick(goods, view));
        helper.getView(R.id.fl_reduce).setOnClickListener(view -> onReduceClick(goods, view));
        ((TextView) helper.getView(R.id.et_num)).setOnClickListener(view -> onNumClick(goods, view));

        // The name and spec colors are changed only in single-shop mode.
        if (singleShopMode) {
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.black_one_color));
            ((TextView)helper.getView(R.id.tv_spec)).setTextColor(mContext.getResources().getColor(R.color.black_two_color));
        }
    }


    /**
     * Max rule: an empty maxCounts gives -1, a positive value such as "5" passes as 5, and "0" or
     * a negative value gives -1; text that is not numeric makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void onIncreaseClick(StrictConfirmOrderBean.FarmersEntity.GoodsEntity item, View v) {
        if (null != listener) {
            listener.clickNum(item.buySpecId, TextUtils.isEmpty(item.maxCounts) ? -1 : (Integer.valueOf(item.maxCounts) > 0 ? Integer.valueOf(item.maxCounts) : -1), true);
        }
    }


    /**
     * Uses the same max rule as the increase handler, with isAdd false.
     */
    private void onReduceClick(StrictConfirmOrderBean.FarmersEntity.GoodsEntity item, View v) {
        if (null != listener) {
            listener.clickNum(item.buySpecId, TextUtils.isEmpty(item.maxCounts) ? -1 : (Integer.valueOf(item.maxCounts) > 0 ? Integer.valueOf(item.maxCounts) : -1), false);
        }
    }


    /**
     * Passes the current count and the raw, unparsed maxCounts string, unlike the stepper
     * handlers.
     */
    private void onNumClick(StrictConfirmOrderBean.FarmersEntity.GoodsEntity item, View v) {
        if (null != listener) {
            listener.editNum(item.buySpecId, item.counts, item.maxCounts);
        }
    }


    /**
     * Rebinds every row so that all goods rows switch controls at once.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }


    private void bindRewardGift(BaseViewHolder helper, ConfirmOrderShop item) {
        // Unlike the other binders, this one also returns on a null row.
        if (item == null || !(item.item instanceof StrictConfirmOrderBean.RewardGiftVoList)) {
            return;
        }

        StrictConfirmOrderBean.RewardGiftVoList rewardGiftList = (StrictConfirmOrderBean.RewardGiftVoList) item.item;
        if (rewardGiftList == null) return;
        helper.setText(R.id.tv_name, rewardGiftList.commodityName)
                .setText(R.id.tv_space, rewardGiftList.specName)
                .setText(R.id.tv_price, "¥" + rewardGiftList.rewardValue)
                .setText(R.id.tv_numb, "x" + rewardGiftList.rewardNum);
        // The gift label is made visible on every reward row.
        helper.getView(R.id.tv_gif).setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) helper.getView(R.id.good_icon);

        // The image params are resized in place before loading; this is skipped when imageSize
        // came out as 0.
        if (imageSize != 0){
            imageView.getLayoutParams().width = imageSize;
            imageView.getLayoutParams().height = imageSize;
        }

        GlideHelper.getInstance().loadImage(mContext, rewardGiftList.commodityImg, imageView, R.drawable.bg_crowd);
    }


    public void setListener(GoodsClickListener listener) {
        this.listener = listener;
    }


    /**
     * maxNum in clickNum is -1 whenever the goods row has no positive limit; expand is the
     * requested new state, not the current one.
     */
    public interface GoodsClickListener {
        void clickTop(String farmName, boolean expand);

        void clickNum(int specId,int maxNum, boolean isAdd);

        void editNum(int specId,int singleNum, String maxNum);
    }


    /**
     * The total and the mode are stored before setNewData so that the rows it rebinds read the new
     * values.
     */
    public void setData(List<ConfirmOrderShop> data,int goodsCount, boolean isSingleShopMode) {
        this.goodsCount = goodsCount;
        singleShopMode = isSingleShopMode;
        setNewData(data);
    }
}
