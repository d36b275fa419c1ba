/*
 * The actions GroupRecordFragment asks of its presenter: load a page of records, or open a group
 * by its id.
 */
package com.calnelia.dcw.view.strict.group.record;

public interface GroupRecordNavigator {
    // 请求拼团记录
    void requestRecords(String status, int pageNum, int pageSize);

    void openSpellGroup(String openGroupId);
}
