/*
 * Models one page of crowd investment history: paging ints and a list of RecordListBean entries;
 * neither the page nor its entries are Serializable.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

public class CrowdHistory {

    public Object countResultMap;
    public int beginPageIndex;
    public int numPerPage;
    public int totalCount;
    public int endPageIndex;
    public int pageCount;
    public int currentPage;
    public List<RecordListBean> recordList;


    public static class RecordListBean {

        /**
         * predictRepayTime and repayFinishTime are Strings while repayDate and createTime are
         * long; CalenderCrowd types predictRepayTime as Long instead.
         */
        public String predictRepayTime;
        public String projectId;
        public String transferUnit;
        public int deadline;
        public String areaOfLand;
        public String borrowStatus;
        public String imgPath;
        public String investId;
        public long startTime;
        public float smallestFlowUnit;
        public String projectName;
        public int totalNumber;
        public String isLandTurnAround;
        public long repayDate;
        public String fullTime;
        public String standard;
        public long createTime;
        public String repayFinishTime;
        public String buyBackPrice;
        /**
         * totalMoney is int while annualRate and smallestFlowUnit are float, so mixed arithmetic
         * is promoted to float.
         */
        public int totalMoney;
        public float annualRate;

    }
}
