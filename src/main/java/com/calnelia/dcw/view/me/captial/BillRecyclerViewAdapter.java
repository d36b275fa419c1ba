/*
 * Binds a bill list with two row kinds: month header rows and transaction rows. Each BillEntity
 * carries in its entity field either a Bill or a Bill.AccountUserLogListBean, matching its item
 * type. Rows use the layout registered for their type in the constructor, and the filter mode
 * fixed at construction decides whether transaction rows show the balance after each entry.
 */
package com.calnelia.dcw.view.me.captial;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.dcw.bean.captial.BillEntity;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class BillRecyclerViewAdapter extends BaseMultiItemQuickAdapter<BillEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private static final int TYPE_OTHER = 2;
    private String filterMode;

    public BillRecyclerViewAdapter(String filterMode) {
        // Passes no initial list, so the adapter starts empty.
        super(null);
        this.filterMode = filterMode;
        addItemType(TYPE_TITLE, R.layout.view_bill_title);
        addItemType(TYPE_CONTENT, R.layout.view_bill_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, BillEntity entity) {
        if (holder.getItemViewType() == TYPE_TITLE) {
            // The cast relies on header entities holding a Bill; the header reads as the year,
            // then 年, then the month, then 月.
            final Bill item = (Bill) entity.entity;
            TextView title = holder.getView(R.id.title);
            title.setText(item.year + "年" + item.month + "月");
        } else if (holder.getItemViewType() == TYPE_CONTENT) {
            final Bill.AccountUserLogListBean item = (Bill.AccountUserLogListBean) entity.entity;
            (holder.<TextView>getView(R.id.day)).setText(DateHelper.formatDateToMD(item.createTime));
            (holder.<TextView>getView(R.id.time)).setText(DateHelper.formatDateToHM(item.createTime));
            // Only payType "0" (plus sign) and "1" (minus sign) write the amount, which is
            // formatted by SysUtils.getTwoPoint and suffixed with 元.
            if(item.payType.equals("0")){
                (holder.<TextView>getView(R.id.money)).setText("+"+ SysUtils.getTwoPoint(item.amount) + "元");
            }else if(item.payType.equals("1")){
                (holder.<TextView>getView(R.id.money)).setText("-"+ SysUtils.getTwoPoint(item.amount) + "元");
            }
            (holder.<TextView>getView(R.id.desc)).setText(item.remark);
            (holder.<TextView>getView(R.id.all_money)).setText(SysUtils.getTwoPoint(item.afterMoney) + "元");
            // The balance shows only for the "all" filter; INVISIBLE rather than GONE keeps its
            // space, so rows keep the same layout in every mode.
            if(filterMode.equals("all")){
                (holder.<TextView>getView(R.id.all_money)).setVisibility(View.VISIBLE);
            }else{
                (holder.<TextView>getView(R.id.all_money)).setVisibility(View.INVISIBLE);
            }
        }
    }
}
