/*
 * Binds goods rows for the anchor-center goods dialog in two modes chosen by setWindowType. In
 * window mode ("type_window_Goods") a row shows a push button styled by the push flag and a
 * descending rank number, plus a remove button when opened from the anchor center. In any other
 * mode it shows an add button styled by isChecked. All four action buttons are registered as child
 * clicks for the host.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.widget.RoundImageView;
import com.calnelia.framework.utils.GlideHelper;

/**
 * Description : 主播中心商品
 */
public class LiveAuchorCenterGoodsAdapter<T> extends BaseQuickAdapter<AnchorBringGoodsBean.RecordListEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Default mode is the goods window; setWindowType replaces it together with mJumpFromWhere.
     */
    private String mWindowType = "type_window_Goods";

    /**
     * Total window count as text; it must be numeric, and "0" or empty hides the rank numbers.
     */
    private String mGoodsWindowTotalNum = "0";

    /**
     * Empty means the remove button stays hidden.
     */
    private String mJumpFromWhere = "";

    public LiveAuchorCenterGoodsAdapter(Context context) {
        super(R.layout.dialog_live_auchorcenter_goods_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorBringGoodsBean.RecordListEntity item) {
        RoundImageView goods_icon = helper.getView(R.id.goods_icon);
        TextView sortView = helper.getView(R.id.tv_sort);
        FrameLayout layout_icon = helper.getView(R.id.layout_icon);
        TextView goods_name = helper.getView(R.id.goods_name);
        TextView goods_price = helper.getView(R.id.goods_price);
        TextView goods_numb = helper.getView(R.id.goods_numb);
        TextView tv_set_push = helper.getView(R.id.tv_set_push); //推送
        TextView tv_coupon = helper.getView(R.id.tv_coupon);  //一键领券
        TextView tv_remove = helper.getView(R.id.tv_remove);
        TextView tv_add = helper.getView(R.id.tv_add);  //添加商品或已添加
        // Every optional view is hidden first so a recycled holder never keeps buttons from a row
        // bound in the other mode.
        tv_set_push.setVisibility(View.GONE);
        tv_coupon.setVisibility(View.GONE);
        tv_remove.setVisibility(View.GONE);
        tv_add.setVisibility(View.GONE);
        sortView.setVisibility(View.GONE);

        // With no liveSellGoodsDTO the image, name, price and stock are left as the holder had
        // them, and the coupon badge stays hidden.
        if (item.liveSellGoodsDTO != null) {
            //图片
            GlideHelper.getInstance().loadImage(mContext, item.liveSellGoodsDTO.commodityImg, goods_icon, R.drawable.bg_crowd);
            //名字
            goods_name.setText(item.liveSellGoodsDTO.commodityName);
            //规格数>1 代表有多规格
            if (item.liveSellGoodsDTO.specNum != null && item.liveSellGoodsDTO.specNum > 1) {
                goods_price.setText("¥" + item.liveSellGoodsDTO.minPrice + "起");
            } else {
                goods_price.setText("¥" + item.liveSellGoodsDTO.minPrice);
            }
            //库存
            goods_numb.setText("库存:" + item.liveSellGoodsDTO.sumStock);
            //是否有优惠券
            if (item.haveCoupon) {
                tv_coupon.setVisibility(View.VISIBLE);
            } else {
                tv_coupon.setVisibility(View.GONE);
            }
        }

        if (mWindowType.equals("type_window_Goods")) {//直播商品橱窗
            tv_set_push.setVisibility(View.VISIBLE);
            if (item.liveSellGoodsDTO != null && item.liveSellGoodsDTO.push) {//是否推送
                tv_set_push.setBackgroundResource(R.drawable.shape_live_window_haveadd);
            } else {
                tv_set_push.setBackgroundResource(R.drawable.shape_live_window_pushgoods);
            }
            // Rank equals total minus position: with a total of 3, the rows read 3, 2, 1.
            if (!TextUtils.isEmpty(mGoodsWindowTotalNum)&&Integer.valueOf(mGoodsWindowTotalNum) > 0) {
                sortView.setVisibility(View.VISIBLE);
                sortView.setText(String.valueOf(Integer.valueOf(mGoodsWindowTotalNum) - helper.getLayoutPosition()));
            }

            // Remove is only offered when the window was opened from the anchor center.
            if(!TextUtils.isEmpty(mJumpFromWhere)&&mJumpFromWhere.equals("jumpGoodsWindowFromAnchorCenter")){
                tv_remove.setVisibility(View.VISIBLE);
            }
        } else {//选择橱窗商品
            tv_add.setVisibility(View.VISIBLE);
            // A checked item shows "已添加" with the added style, and any other item shows "添加商品".
            if (item.liveSellGoodsDTO != null && item.liveSellGoodsDTO.isChecked) {//是否已经选择
                tv_add.setBackgroundResource(R.drawable.shape_live_window_haveadd);
                tv_add.setText("已添加");
            } else {
                tv_add.setBackgroundResource(R.drawable.shape_live_window_pushgoods);
                tv_add.setText("添加商品");
            }

        }
        // Listeners are attached even to hidden buttons; only visible ones can be tapped.
        helper.addOnClickListener(R.id.tv_set_push).addOnClickListener(R.id.tv_coupon).addOnClickListener(R.id.tv_remove).addOnClickListener(R.id.tv_add);

    }


    /**
     * Read during convert, so both values take effect for rows bound after this call.
     */
    public void setWindowType(String type,String jumpFrom) {
        mWindowType = type;
        mJumpFromWhere = jumpFrom;
    }

    public void setGoodWindowTotalNum(String total_num) {
        this.mGoodsWindowTotalNum = total_num;
    }



}
