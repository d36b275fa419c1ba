/*
 * Renders nearby group-buy records. For each row, convert sizes the goods image to a square based
 * on screen width and shows the number of people still needed and the group name. It also shows
 * the group price and the struck-through spec price. The screen width is read once in the
 * constructor from the application context. A tap on the buy button or on the image opens the same
 * group-detail fragment through ARouter, passing the record's id and main order id.
 */
package com.calnelia.dcw.fresh.group.adapter;

import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.Gravity;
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
import com.calnelia.dcw.bean.fresh.goods.NearbyGroupBean;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.text.DecimalFormat;

public class FreshNearbyGroupAdapter extends BaseQuickAdapter<NearbyGroupBean.RecordListBean, FreshNearbyGroupAdapter.ViewHolder> {


    /**
     * The first element of SysUtils.getScreenSize, read once. It is the base for the image size
     * and for itemSpacing.
     */
    private final int screenWidth;

    /**
     * Binds its own view fields in the constructor, so every holder has them ready before convert
     * runs.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_left_num)
        TextView tvLeftNum;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.card_container)
        CardView cardContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private final int itemSpacing;
    private ImageLoadCallback homeUpdateListener;

    public FreshNearbyGroupAdapter() {
        super(R.layout.item_fresh_nearby_group);
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
        // 0.6% of screenWidth, truncated. For example, 1080 gives 6.
        itemSpacing = (int) (screenWidth * 0.006);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final NearbyGroupBean.RecordListBean item) {
        // New params are built on each bind. The MATCH_PARENT and WRAP_CONTENT values are replaced
        // at once by a square size. For example, 1080 × 0.29333 = 316.79, truncated to 316 px,
        // centred horizontally.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (screenWidth * 0.29333);//图片的高度,按照屏幕宽度的比例做展示
        layoutParams.width = (int) (screenWidth * 0.29333);//图片的宽度,按照屏幕宽度的比例做展示
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        viewHolder.ivGoods.setLayoutParams(layoutParams);
        // Listeners are set again on every bind so a recycled row always refers to its current
        // item.
        viewHolder.tvBuy.setOnClickListener(v -> onBuyClick(item, v));
        viewHolder.ivGoods.setOnClickListener(v -> onGoodsClick(item, v));
        GlideHelper.getInstance().loadImage(mContext, item.commodityImg, viewHolder.ivGoods);
        // Concatenation turns needPeopleNo into text. The "0" fallback applies only when
        // StringUtils.isEmpty reports that text empty. For example, 3 shows "还差3人".
        String leftNum = "" + item.needPeopleNo;
        if (StringUtils.isEmpty(leftNum)) {
            leftNum = "0";
        }
        viewHolder.tvLeftNum.setText(String.format("还差%s人", leftNum));
        viewHolder.tvGoodsName.setText(item.groupName);
        TextView tvOldPrice = viewHolder.getView(R.id.tv_old_price);
        // Strike-through is added to the existing paint flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        try {
            // "0.00" always prints two decimals and keeps a leading zero below 1. For example,
            // 12.3 gives "12.30" and 0.5 gives "0.50".
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.tvCurrentPrice.setText("\u00A5" + df.format(item.groupPrice));
            tvOldPrice.setText("\u00A5" + df.format(item.specPrice));
        } catch (Exception e) {
            // If formatting throws, the raw values are shown, both with the ¥ sign.
            viewHolder.tvCurrentPrice.setText(String.format("\u00A5%s", item.groupPrice));
            tvOldPrice.setText("\u00A5" + item.specPrice);
        }
    }

    private void onBuyClick(NearbyGroupBean.RecordListBean item, View v) {
        openGroupDetail(item);
    }

    private void onGoodsClick(NearbyGroupBean.RecordListBean item, View v) {
        openGroupDetail(item);
    }

    /**
     * Both tap handlers come here. freshBuyMainId + "" passes the value as text, so 42 becomes
     * "42". greenChannel skips ARouter interceptors.
     */
    private void openGroupDetail(NearbyGroupBean.RecordListBean item) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshJoinGroupDetailFragment")
                .withString("openGroupId", item.id)
                .withString("mainOrderId", item.freshBuyMainId + "")
                .greenChannel()
                .navigation();
    }

    /**
     * Stores the callback and replaces any earlier one.
     */
    public void setHomeUpdateListener(ImageLoadCallback homeUpdateListener) {
        this.homeUpdateListener = homeUpdateListener;
    }
}
