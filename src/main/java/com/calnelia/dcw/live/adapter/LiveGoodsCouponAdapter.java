/*
 * Generic adapter that inflates the coupon item layout for items of any type T. convert binds no
 * data, so each row appears exactly as inflated.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class LiveGoodsCouponAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context mContext;
    private int itemHeight = 0;
    public LiveGoodsCouponAdapter(Context context, int itemHeight) {
        super(R.layout.dialog_live_goods_coupon_item);

        mContext = context;
        this.itemHeight = itemHeight;

    }

    @Override
    protected void convert(BaseViewHolder helper, T itme) {
    }
}
