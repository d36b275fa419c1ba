/*
 * Binds coupon-eligible goods records into rows that each show a square icon, title, shared
 * condition text and price. Each row also has a cart button whose taps reach the adapter's
 * item-child click listener.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.seckill.CouponToGoods;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * @desc: 商品列表
 */
public class CouponToGoodsAdapter extends BaseQuickAdapter<CouponToGoods.PageBeanBean.RecordListBean, BaseViewHolder> {
    // 图片的宽、高
    int imageWidth = 0;
    /**
     * One HTML string shown in every row; rows bound before setSpaceText is called keep the
     * earlier text.
     */
    String spaceText = "";

    @Override
    protected void convert(BaseViewHolder helper, CouponToGoods.PageBeanBean.RecordListBean item) {
        bindGoods(helper, item);
    }

    public CouponToGoodsAdapter(Context context) {
        super(R.layout.ac_coupon_goods_item);
        // 27% of the first value from getScreenSize, truncated by the cast; 1080 gives 291.6,
        // stored as 291.
        imageWidth = (int) (SysUtils.getScreenSize(context)[0] * 0.27f);
    }

    protected void bindGoods(BaseViewHolder helper, CouponToGoods.PageBeanBean.RecordListBean item) {
        ImageView goodsIcon = helper.getView(R.id.goods_icon);
        // Zero leaves the icon at the layout's own size.
        if (imageWidth != 0) {
            goodsIcon.getLayoutParams().width = imageWidth;
            goodsIcon.getLayoutParams().height = imageWidth;
        }

        GlideHelper.getInstance().loadImage(mContext, item.commodityImg, goodsIcon, R.drawable.bg_crowd);

        helper.setText(R.id.goods_title, item.commodityName);
        helper.setText(R.id.goods_space, Html.fromHtml(spaceText));
        helper.setText(R.id.goods_price, item.price == null ? "" : "¥" + item.price);

        helper.addOnClickListener(R.id.goods_shopp_cart);
        // Visibility is reset on each bind because a recycled row may still carry GONE from an
        // earlier item.
        helper.getView(R.id.goods_shopp_cart).setVisibility(View.VISIBLE);

        // These four business types get no cart button.
        if ("4".equals(item.businessType)||"12".equals(item.businessType)
                ||"5".equals(item.businessType)||"13".equals(item.businessType)) {
            helper.getView(R.id.goods_shopp_cart).setVisibility(View.GONE);
        }
    }

    public void setSpaceText(String spaceText) {
        this.spaceText = spaceText;
    }
}
