/*
 * Binds recruitment records into item_recruit_record rows: convert casts each entity to
 * CloudProRecruitInfo and convertRecord fills the row number, display name, quantity with a 份
 * suffix, amount with a ¥ prefix and the formatted creation time.
 */
package com.calnelia.dcw.view.crowd.cloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CloudProRecruitInfo;
import com.calnelia.framework.utils.DateHelper;

public class RecruitRecordAdapter extends BaseQuickAdapter {
    public RecruitRecordAdapter() {
        super(R.layout.item_recruit_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        convertRecord(helper, (CloudProRecruitInfo) entity);
    }

    protected void convertRecord(BaseViewHolder helper, CloudProRecruitInfo item) {
        // The number shown is the holder's layout position, not a field of the record.
        helper.setText(R.id.tv_no, "" + helper.getLayoutPosition());
        helper.setText(R.id.tv_username, item.randomName);
        helper.setText(R.id.tv_recruit_num, item.preSaleNum + "份");
        helper.setText(R.id.tv_recruit_price, "¥" + item.totalMoney);
        helper.setText(R.id.tv_recruit_date, DateHelper.formatDetailTimeData(item.createTime));

    }
}
