/*
 * Binds nearby group-buy goods into item_nearby_goods rows through BaseQuickAdapter. convert casts
 * each item to FreshGoodsBean. bindNearbyGoods then loads its image and sets the count of people
 * still needed, the group name, the group price and the struck-through spec price.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshHomeInfo;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 附近拼团列表 adapter
 */

public class NearbyGoodsAdapter extends BaseQuickAdapter {

    public NearbyGoodsAdapter() {
        super(R.layout.item_nearby_goods);
    }


    protected void bindNearbyGoods(BaseViewHolder helper, FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean item) {
        GlideHelper.getInstance().loadImage(mContext, item.commodityImg, (ImageView) helper.getView(R.id.iv_goods));
        // A value of "3" gives 还差3人; an empty value is replaced by "0".
        helper.setText(R.id.tv_left_num, String.format("还差%s人", StringUtils.isEmpty(item.needPeopleNo) ? "0" : item.needPeopleNo));
        helper.setText(R.id.tv_goods_name, item.groupName);
        // tvOldPrice is fetched once because it gets both the strike-through flag and its text.
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        // Strike-through is added to the existing paint flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        try {
            // "0.00" always prints two decimals and keeps a zero integer part, so 12.5 gives 12.50
            // and 0.5 gives 0.50. If formatting throws, the raw values are printed.
            DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
            helper.setText(R.id.tv_goods_price, "¥" + mDecimalFormat.format(item.groupPrice));
            tvOldPrice.setText("¥" + mDecimalFormat.format(item.specPrice));
        } catch (Exception e) {
            // The fallback prints the values unformatted, so 12.5 stays ¥12.5.
            helper.setText(R.id.tv_goods_price, String.format("¥%s", item.groupPrice));
            tvOldPrice.setText("¥" + item.specPrice);

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be FreshGoodsBean instances, otherwise the cast throws ClassCastException.
        bindNearbyGoods(helper, (FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean) item);
    }
}
