package com.calnelia.dcw.view.strict.group.record;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;

/**
 * Declares the paged group-record load and the observer it reports to. Implementations receive
 * that observer through BaseModel's setDataObserver.
 */
public interface GroupRecordModel extends BaseModel {

    // 拼团记录
    void loadRecords(Context context, String status, int pageNum, int pageSize);

    /**
     * GroupRecordPresenter implements this and forwards both calls to its view.
     */
    interface GroupRecordObserver extends BaseObserver {
        void onSuccess(AppGroupRecordDTO data);

        void onError();
    }
}
