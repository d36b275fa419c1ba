/*
 * Lists the sales data for each product in a live record. Each row has a square product icon,
 * name, price, number sold and number returned.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.LiveRecordData;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class LiveAuchorcenterSaleDataAdapter extends BaseQuickAdapter<LiveRecordData.LiveRecordOrderDTOListEntity, BaseViewHolder> {

    private Context mContext;
    private int goodsWidth = 0;

    public LiveAuchorcenterSaleDataAdapter(Context context) {
        super(R.layout.dialog_live_auchorcenter_data_item);
        mContext = context;
        // Icon side: 16% of the screen width; for 1080px, (int)(1080 * 0.16) = 172.
        goodsWidth = (int) (SysUtils.getScreenSize(context)[0] * 0.16f);
    }

    @Override
    protected void convert(BaseViewHolder h, LiveRecordData.LiveRecordOrderDTOListEntity item) {
        if (goodsWidth > 0) {
            h.getView(R.id.goods_icon).getLayoutParams().width = goodsWidth;
            h.getView(R.id.goods_icon).getLayoutParams().height = goodsWidth;
        }
        h.setText(R.id.goods_name, item.goodsName)
                .setText(R.id.goods_price, String.format("¥ %s", TextUtils.isEmpty(item.price) ? "0" : item.price))
                .setText(R.id.goods_sale, item.sales)
                .setText(R.id.goods_sale_count, item.returnNum);

        GlideHelper.getInstance().loadImage(mContext, item.goodsImg, (ImageView) h.getView(R.id.goods_icon), R.drawable.bg_crowd);
    }
}
