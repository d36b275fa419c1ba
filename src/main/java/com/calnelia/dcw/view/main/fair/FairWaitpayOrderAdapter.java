/*
 * Fills one ac_fair_waitpay_item row per order line, showing either a gift reward or a regular
 * goods entry. convert casts each item to ConfirmOrderShop and passes it to convertShop.
 * convertShop picks the entry type, shows or hides the gift label and hands display strings to
 * bindGoodsViews, which sets the texts, sizes the icon and loads its image.
 */
package com.calnelia.dcw.view.main.fair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FairWaitpayOrderAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every data item must be a ConfirmOrderShop; any other type throws ClassCastException
        // here.
        ConfirmOrderShop orderShop = (ConfirmOrderShop) item;
        convertShop(holder, orderShop);
    }

    public FairWaitpayOrderAdapter(Context mContext) {
        super(R.layout.ac_fair_waitpay_item);
        this.mContext = mContext;
        // The icon side is the first value from SysUtils.getScreenSize times 0.24266666, truncated
        // to int; for example 1080 gives 262.
        iconSize = (int) (SysUtils.getScreenSize(mContext)[0] * 0.24266666f);
    }

    protected void convertShop(BaseViewHolder helper, ConfirmOrderShop shop) {
        // A null shop, a null item or an item of neither type below binds nothing for this row.
        if (shop != null && shop.item != null) {

            if (shop.item instanceof StrictConfirmOrderBean.RewardGiftVoList) {
                //赠品
                helper.getView(R.id.tv_gif).setVisibility(View.VISIBLE);
                rewardGift = (StrictConfirmOrderBean.RewardGiftVoList) shop.item;
                // A gift shows its value with a ¥ prefix and its count with an x prefix; for
                // example rewardValue 5 and rewardNum 2 show "¥5" and "x2".
                bindGoodsViews(helper, rewardGift.commodityImg, rewardGift.commodityName, rewardGift.specName, "¥" + rewardGift.rewardValue, "x" + rewardGift.rewardNum);

            } else if (shop.item instanceof StrictConfirmOrderBean.FarmersEntity.GoodsEntity) {
                StrictConfirmOrderBean.FarmersEntity.GoodsEntity itemx = (StrictConfirmOrderBean.FarmersEntity.GoodsEntity) shop.item;
                helper.getView(R.id.tv_gif).setVisibility(View.GONE);

                goodsEntity = itemx;
                bindGoodsViews(helper, goodsEntity.goodImg, goodsEntity.goodName, goodsEntity.specName
                        , "¥" + goodsEntity.price, "x" + goodsEntity.counts);
            }

        }


    }

    StrictConfirmOrderBean.FarmersEntity.GoodsEntity goodsEntity;
    StrictConfirmOrderBean.RewardGiftVoList rewardGift;
    ImageView goodIcon;
    int iconSize = 0;

    private void bindGoodsViews(BaseViewHolder helper, String examine, String tvName, String tvSpace, String tvPrice, String tvNumb) {
        //商品基本信息
        helper.setText(R.id.tv_name, tvName)
                .setText(R.id.tv_space, tvSpace)
                .setText(R.id.tv_price, tvPrice)
                .setText(R.id.tv_numb, tvNumb);
        goodIcon = helper.getView(R.id.good_icon);
        // An iconSize of 0 leaves the icon at the size its layout declares.
        if (iconSize != 0) {
            goodIcon.getLayoutParams().width = iconSize;
            goodIcon.getLayoutParams().height = iconSize;
        }

        // bg_crowd is the fallback drawable given to GlideHelper along with the image address.
        GlideHelper.getInstance().loadImage(mContext, examine, goodIcon, R.drawable.bg_crowd);
    }
}
