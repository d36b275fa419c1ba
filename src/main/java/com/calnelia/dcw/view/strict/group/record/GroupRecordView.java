package com.calnelia.dcw.view.strict.group.record;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;

/**
 * Receives the outcome of one records request: either a page of data or a failure.
 */
public interface GroupRecordView extends BaseView {
    void showRecords(AppGroupRecordDTO data);
    void showLoadError();
}
