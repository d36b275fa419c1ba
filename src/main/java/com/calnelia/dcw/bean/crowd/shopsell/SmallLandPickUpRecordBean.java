/*
 * One page of pick-up records: Integer paging fields, an empty count-map type, and a list of flat
 * records whose values are all Strings.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

import java.util.List;

public class SmallLandPickUpRecordBean {
    public Integer endPageIndex;
    public Integer numPerPage;
    public CountResultMapEntity countResultMap;
    public Integer pageCount;
    public Integer totalCount;
    public Integer beginPageIndex;
    public Boolean skipCount;
    public Integer currentPage;
    public List<RecordListEntity> recordList;

    /**
     * Has no fields, so it carries no values from countResultMap.
     */
    public static class CountResultMapEntity {
    }

    public static class RecordListEntity {
        public String orderNo;
        public String busId;
        public String projectName;
        public String coverImage;
        public String specName;
        /**
         * entityNum is a String here, so parse it before counting.
         */
        public String entityNum;
        public String receiveName;
        public String receivePhone;
        public String address;
        public String receiveTime;
        public String status;
        public String deliveryType;
        public String busType;
    }
}
