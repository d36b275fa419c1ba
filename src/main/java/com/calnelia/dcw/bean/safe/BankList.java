/*
 * Paged list of bank cards. It holds page counters and totals plus recordList, where each
 * RecordListBean describes one card with its owner, branch, binding state and timestamps.
 */
package com.calnelia.dcw.bean.safe;

import java.util.List;

public class BankList {

    public int beginPageIndex;
    /**
     * Typed as Object so any JSON value in this slot is accepted without a fixed shape.
     */
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordListBean> recordList;

    public static class RecordListBean {

        public String bankCardNumber;
        public String bankName;
        public String bankIcon;
        public String id;
        public String bankBranch;
        public int version;
        public long createTime;
        public long updateTime;
        public String userId;
        public String userName;
        public String bindingState;
    }
}
