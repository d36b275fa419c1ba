/*
 * Renders confirm-order rows of two kinds, goods and reward gifts, from `ConfirmOrderShop`
 * wrappers whose `item` holds the real bean. Both kinds use one layout and differ only in which
 * views are filled. Goods rows show count controls when `showEditCount` is set, and they report
 * plus, minus and count taps to an `OnNumChangeListener` instead of changing counts here; the host
 * must update the data and refresh. Icons are made square at a fixed fraction of the first screen
 * dimension. Exceptions thrown while binding are caught and printed, so a bad row is left partly
 * filled.
 */
package com.calnelia.dcw.view.main.fair;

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
import com.calnelia.framework.utils.SysUtils;

public class FairConfirmOrderAdatper extends BaseMultiItemQuickAdapter<ConfirmOrderShop, BaseViewHolder> {
    /**
     * View type values; each item's reported type must be one of these, or `convertItem` leaves
     * its row unbound.
     */
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_REWARD = 1;
    /**
     * Defaults to true, which shows the count controls on goods rows; it is package-visible and
     * has no setter in this class.
     */
    boolean showEditCount = true;
    Context context;
    /**
     * Reassigned on every bind, so it refers only to the most recently bound row's icon.
     */
    ImageView goodIcon;

    /**
     * 0 means the layout's own icon size is kept.
     */
    int iconSize = 0;
    /**
     * May be null; count taps then do nothing.
     */
    OnNumChangeListener listener;

    public FairConfirmOrderAdatper (Context context){
        // Starts with no data; rows are supplied later.
        super(null);
        this.context = context;
        // The size is the first value from `getScreenSize` times 0.24266666, truncated; for
        // example, 1080 gives 262.08, which becomes 262 px.
        iconSize = (int)(SysUtils.getScreenSize(context)[0]* 0.24266666f);
        addItemType(TYPE_GOODS,R.layout.ac_fair_waitpay_item);
        // Both types use the same layout, so the type only chooses which bind method fills it.
        addItemType(TYPE_REWARD,R.layout.ac_fair_waitpay_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfirmOrderShop confirmOrderShop) {
        convertItem(baseViewHolder, confirmOrderShop);
    }

    protected void convertItem(BaseViewHolder baseViewHolder, ConfirmOrderShop It){
        if(It == null){
            return;
        }
        // Chooses the bind method by the holder's view type; unknown types fall through with
        // nothing bound.
        switch (baseViewHolder.getItemViewType()){
            case TYPE_GOODS:
                try {
                    // Exceptions are printed rather than thrown, so one malformed row does not
                    // stop the list from drawing.
                    bindGoods(baseViewHolder, It);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case TYPE_REWARD:
                try {
                    bindReward(baseViewHolder, It);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    private void bindGoods(BaseViewHolder h, ConfirmOrderShop It) throws Exception{

        View mButtonContainer = h.getView(R.id.ll_edit_count);
        // Visibility is set before the type check, so it applies even when `item` is not a goods
        // entry.
        mButtonContainer.setVisibility(showEditCount ? View.VISIBLE : View.GONE);

        // `instanceof` is false for null, so a null `item` or another bean type returns here with
        // the text views untouched.
        if(!(It.item instanceof StrictConfirmOrderBean.FarmersEntity.GoodsEntity)){
            return;
        }
        StrictConfirmOrderBean.FarmersEntity.GoodsEntity good = (StrictConfirmOrderBean.FarmersEntity.GoodsEntity)It.item;
        if(good == null){
            return;
        }

        h.setText(R.id.tv_name,good.goodName)
                .setText(R.id.tv_space, good.specName)
                .setText(R.id.tv_sale_price,"\u00A5"+SysUtils.calculateProfit(good.price))
                .setText(R.id.et_num, String.valueOf(good.counts));
        h.getView(R.id.layout_numb).setVisibility(View.VISIBLE);

        // Listeners are rebound on every bind and capture the current `good`, so a recycled row
        // reports the item it now shows.
        h.getView(R.id.tv_increase).setOnClickListener(v->FairConfirmOrderAdatper.this.increaseCount(good, v));
        h.getView(R.id.fl_reduce).setOnClickListener(v->FairConfirmOrderAdatper.this.reduceCount(good, v));
        ((TextView)h.getView(R.id.et_num)).setOnClickListener(v->FairConfirmOrderAdatper.this.editCount(good, v));
        goodIcon =(ImageView) h.getView(R.id.good_icon);

        // Applies the computed square size only when it is non-zero.
        if(iconSize != 0){
            goodIcon.getLayoutParams().width = iconSize;
            goodIcon.getLayoutParams().height = iconSize;
        }
        GlideHelper.getInstance().loadImage(context,good.goodImg,goodIcon,R.drawable.bg_crowd);
    }

    private void increaseCount(StrictConfirmOrderBean.FarmersEntity.GoodsEntity good, final View view) {

        if (listener != null) {
            // The limit is mapped to an int: null or empty gives -1, "5" gives 5, and "0" or "-3"
            // gives -1. A non-numeric string throws `NumberFormatException` here, during the click
            // and outside `convertItem`'s try.
            listener.clickNum(good.buySpecId,TextUtils.isEmpty(good.maxCounts) ? -1 : Integer.valueOf(good.maxCounts) > 0 ? Integer.valueOf(good.maxCounts) : -1,true);
        }
    }

    private void reduceCount(StrictConfirmOrderBean.FarmersEntity.GoodsEntity good, View view) {
        if (listener != null) {
            // Uses the same limit mapping as the increase path, with `addNum` set to false.
            listener.clickNum(good.buySpecId,TextUtils.isEmpty(good.maxCounts) ? -1 : Integer.valueOf(good.maxCounts) > 0 ? Integer.valueOf(good.maxCounts) : -1,false);
        }
    }

    private void editCount(StrictConfirmOrderBean.FarmersEntity.GoodsEntity good,View v) {
        if(listener != null){
            // Unlike `clickNum`, this passes `maxCounts` as the raw string, so the listener parses
            // it itself.
            listener.editNum(good.buySpecId, good.counts, good.maxCounts);
        }
    }


    private void bindReward(BaseViewHolder h, ConfirmOrderShop It) throws Exception{

        // Anything other than a reward gift leaves the row unfilled.
        if(It != null && It.item instanceof StrictConfirmOrderBean.RewardGiftVoList){
            StrictConfirmOrderBean.RewardGiftVoList reward = (StrictConfirmOrderBean.RewardGiftVoList)It.item;
            if(reward == null){
                return;
            }

            h.setText(R.id.tv_name,reward.commodityName)
                    .setText(R.id.tv_space, reward.specName)
                    .setText(R.id.tv_price, "\u00A5"+reward.rewardValue)
                    .setText(R.id.tv_numb, "x"+reward.rewardNum);
            // Shows the gift marker, which goods rows do not turn on.
            h.getView(R.id.tv_gif).setVisibility(View.VISIBLE);

            goodIcon =(ImageView) h.getView(R.id.good_icon);

            if(iconSize != 0){
                goodIcon.getLayoutParams().width = iconSize;
                goodIcon.getLayoutParams().height = iconSize;
            }
            GlideHelper.getInstance().loadImage(context,reward.commodityImg,goodIcon,R.drawable.bg_crowd);

        }
    }

    /**
     * The implementer applies count changes. `clickNum` receives the mapped limit, which is -1
     * whenever `maxCounts` is empty or not positive.
     */
    public  interface OnNumChangeListener{
        void editNum(int buySpecId, int counts, String maxCounts);
        void clickNum(int buySpecId, int maxCounts,boolean addNum);
    }

    /**
     * Replaces any earlier listener; passing null turns count callbacks off.
     */
    public void setListener(OnNumChangeListener l){
        listener = l;
    }


}
