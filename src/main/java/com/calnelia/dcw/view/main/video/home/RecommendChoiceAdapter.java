/*
 * Shows discounted commodities as rows of a list. For each item, convert hands off to bindItem,
 * which sizes the image as a square scaled from the screen size, loads the picture and writes
 * name, spec, price and sales count into the holder's bound fields. A tap on the image opens the
 * discount zone screen, and the tapped item is not passed along.
 */
package com.calnelia.dcw.view.main.video.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/*
 * 精选适配器
 */

public class RecommendChoiceAdapter extends BaseQuickAdapter<NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean.AppCommodityDTOListBean, RecommendChoiceAdapter.ViewHolder> {


    /**
     * The row layout goes to the base adapter, which inflates it for each holder.
     */
    public RecommendChoiceAdapter() {
        super(R.layout.item_recommend_choice);
    }

    @Override
    protected void convert(ViewHolder holder, NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean.AppCommodityDTOListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(ViewHolder holder, NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean.AppCommodityDTOListBean item) {
        ImageView view = holder.getView(R.id.iv_img);
        // The side is 0.292 of the first value of the screen size array, truncated; for example, a
        // value of 1080 gives (int) 315.36 = 315, so the image becomes 315 × 315 px.
        int wh = (int) (SysUtils.getScreenSize(mContext)[0] * 0.292F);
        // New params are set on every bind, so the square size wins over whatever the row layout
        // declares for the image.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wh, wh);
        view.setLayoutParams(layoutParams);
        GlideHelper.getInstance().loadImage(mContext, item.commodityImg
                , view);
        holder.tvName.setText(item.commodityName);
        holder.tvSpec.setText(item.specName);
        // Price text is ¥ followed by String.valueOf of the value, so 9.9 shows as ¥9.9.
        holder.tvPrice.setText(String.format("¥%s", String.valueOf(item.price)));
        // The sales count is inserted into the fixed label through String.valueOf, so 0 shows as a
        // count of 0.
        holder.tvSaleCount.setText(String.format("已售%s件", String.valueOf(item.sales)));
        // Only the image is clickable, and every row opens the same screen whatever its item.
        view.setOnClickListener(v -> openDiscountZone(v));
    }

    /**
     * Holder type that the rows use; its constructor runs ButterKnife.bind, which bindItem relies
     * on for tvName, tvSpec, tvPrice and tvSaleCount.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale_count)
        TextView tvSaleCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the single-fragment host route and passes the discount zone fragment path as the
     * FRAGMENT_NAME extra; greenChannel skips ARouter interceptors.
     */
    private static void openDiscountZone(View v) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                .greenChannel()
                .navigation();
    }
}
