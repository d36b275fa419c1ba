/*
 * Binds recommended-commodity records into two-column product cards. The list fragment creates the
 * adapter with an activity and registers an ImageLoadCallback. For each row, convert sizes the
 * card and its square image from the screen width and fills in the name, price and group-buy
 * badge. It also wires two taps: the image routes to the commodity detail screen, and the
 * add-to-cart icon hands the image view and the record's specId back through the callback.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.dcw.widget.AddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class CommodityDetailFarmerNewAdapter extends BaseQuickAdapter<AppRecommendCommodityDTO.RecordListBean, CommodityDetailFarmerNewAdapter.FarmerViewHolder> {
    private Context context;
    private ImageLoadCallback imageLoadCallback;
    private AddCartAnimView cartAnimView;
    private PopupHelper popupHelper;
    private ShopApiLoader shopApi;

    /**
     * The activity is kept as the Context for screen measurement, resources and image loading in
     * convert, and the row layout is fixed to the farmer item layout.
     */
    public CommodityDetailFarmerNewAdapter(@Nullable List<AppRecommendCommodityDTO.RecordListBean> data, FragmentActivity activity) {
        super(R.layout.item_strict_goods_detail_farmer_new, data);
        this.context = activity;
    }

    public void setImageLoadCallback(ImageLoadCallback imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }

    @Override
    protected void convert(FarmerViewHolder helper, AppRecommendCommodityDTO.RecordListBean item) {
        // Card width is half the screen less a 25 dp gap: on a 1080 px screen where the gap
        // converts to 75 px, each card and its square image get (1080 - 75) / 2 = 502 px.
        int screenWidth = SysUtils.getScreenSize(context)[0];
        int width = (screenWidth - SysUtils.dip2px(context, 25)) / 2;

        // The casts expect the card to sit directly in the RecyclerView and the image inside a
        // LinearLayout, and a different row layout would throw ClassCastException here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.mCardView.getLayoutParams();
        params.width = width;
        helper.mCardView.setLayoutParams(params);

        LinearLayout.LayoutParams paramsImg = (LinearLayout.LayoutParams) helper.ivFarmerImg.getLayoutParams();
        paramsImg.width = width;
        paramsImg.height = width;
        helper.ivFarmerImg.setLayoutParams(paramsImg);

        GlideHelper.getInstance().loadImage(context, TextUtils.isEmpty(item.getCommodityImg()) ? "" : item.getCommodityImg(), helper.ivFarmerImg);
        helper.ivFarmerImg.setOnClickListener(view -> navigateToDetail(item, view));

        // Only normal-sale items from an official seller get the self-operated badge. The span
        // covers characters 0 to 6, the six characters of "[icon]", so the drawable replaces that
        // placeholder and the space that follows separates it from the name.
        if (!TextUtils.isEmpty(item.saleType) && item.saleType.equals("NORMAL") && !TextUtils.isEmpty(item.sellerType) && item.sellerType.equals("official")) {
            String nameText = "[icon] " + item.getCommodityName();
            SpannableString span = new SpannableString(nameText);
            Drawable d = context.getResources().getDrawable(R.drawable.ic_self_support);
            d.setBounds(0, 0, SysUtils.dip2px(context, 27), SysUtils.dip2px(context, 14));
            span.setSpan(new CenteredImageSpan(d, 1), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.tvFarmerName.setText(span);
        } else {
            helper.tvFarmerName.setText(item.getCommodityName());
        }
        helper.tvFarmerPrice.setText(("¥" + DFUtils.decimalFormat(item.getPrice())));

        String saleType = item.saleType;
        // The add-to-cart icon shows only when saleType is exactly "NORMAL"; an empty or any other
        // value hides it.
        helper.mIvAddCar.setVisibility(StringUtils.isEmpty(saleType)?
                View.GONE : (saleType.equals("NORMAL") ? View.VISIBLE : View.GONE));
        helper.mIvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered callback the tap does nothing, because the adapter makes no
                // cart request of its own.
                if(imageLoadCallback != null) {
                    imageLoadCallback.setImgCallBack(helper.ivFarmerImg, item.specId);
                }
            }
        });

        if (item.hasGroup)
            helper.tvSpellBuy.setVisibility(View.VISIBLE);
        else
            helper.tvSpellBuy.setVisibility(View.GONE);
    }

    /**
     * Routes to the commodity detail fragment through ARouter with buyMainId passed as a string,
     * and greenChannel skips ARouter's interceptors.
     */
    private static void navigateToDetail(AppRecommendCommodityDTO.RecordListBean item, View parentView) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", String.valueOf(item.getBuyMainId()))
                .greenChannel()
                .navigation();
    }

    /**
     * The generated ViewBinding class fills these fields during ButterKnife.bind, and they are
     * nullable because each lookup there is optional.
     */
    public class FarmerViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_farmer_img)
        ImageView ivFarmerImg;
        @Nullable
        @BindView(R.id.tv_farmer_name)
        TextView tvFarmerName;
        @Nullable
        @BindView(R.id.tv_farmer_price)
        TextView tvFarmerPrice;
        @Nullable
        @BindView(R.id.tv_spell_buy)
        TextView tvSpellBuy;
        @Nullable
        @BindView(R.id.card_view)
        CardView mCardView;
        @Nullable
        @BindView(R.id.iv_add_car)
        ImageView mIvAddCar;


        public FarmerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
