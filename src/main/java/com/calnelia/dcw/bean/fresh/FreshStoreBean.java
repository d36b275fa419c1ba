/*
 * Wraps a list of record entries, returned by getRecordList and null until assigned from outside.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshStoreBean {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
    }
}
