/*
 * Fills each row of a list with one gift shipment: its count with the "份" suffix, the carrier name
 * and the tracking number. Each row has two click actions. One copies the tracking number to the
 * system clipboard. The other opens the logistics page, passing the shared record and the row's
 * position. The record set through setRecord is the same for every row. If it was never set, the
 * logistics page receives null.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsListBean;

/**
 * The item type is one shipment entry inside a gift record, and the row layout is fixed in the
 * constructor.
 */
public class GiftsLogisticsListAdapter extends BaseQuickAdapter<GiftsListBean.RecordListEntity.GiftLogisticsListEntity,BaseViewHolder> {
    GiftsListBean.RecordListEntity record;

    @Override
    protected void convert(BaseViewHolder helper, GiftsListBean.RecordListEntity.GiftLogisticsListEntity item) {
        convertItem(helper, item);
    }


    public GiftsLogisticsListAdapter() {
        super(R.layout.item_order_ship_address_new);
    }

    protected void convertItem(final BaseViewHolder helper, final GiftsListBean.RecordListEntity.GiftLogisticsListEntity entity) {
        helper.setText(R.id.tv_num, entity.entityCount + "份");
        helper.setText(R.id.tv_logistics, entity.logisticsCompanyName);
        helper.setText(R.id.tv_order_num, entity.logisticsId);
        helper.getView(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty or null tracking number copies nothing and shows no toast.
                if (!TextUtils.isEmpty(entity.logisticsId)) {
                    cmb.setText(entity.logisticsId); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    Toast.makeText(DcjrApplication.getContext(), "运单号已复制成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        helper.getView(R.id.tv_check_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/order/LogisticsFragment")
                        .withInt("position",helper.getLayoutPosition())
                        .withSerializable("good", record)
                        .navigation();
            }
        });
    }

    public void setRecord(GiftsListBean.RecordListEntity record) {
        this.record = record;
    }
}
