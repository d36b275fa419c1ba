/*
 * Holds one page of nearby group records as paging counters plus a list of RecordListBean entries.
 * All fields are public with no logic, so the counters are read exactly as they were set.
 */
package com.calnelia.dcw.bean.fresh.goods;

import java.util.List;

public class NearbyGroupBean {

    public int beginPageIndex;
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordListBean> recordList;

    /**
     * Shares most field names with FreshOpenGroupDTOListEntity, but several types differ. For
     * example, userId, storeId and isGroupSuccess are Object here but String there, and
     * freshBuyMainId is an int here but an Object there. Values therefore cannot be assigned
     * across the two classes without conversion.
     */
    public static class RecordListBean {
        public Object businessType;
        public int commodityId;
        public String commodityImg;
        public int counts;
        public Object createTime;
        public String freshBuyGroupId;
        public int freshBuyMainId;
        public int freshBuySpecId;
        public Object freshOpenGroupRecordList;
        public Object groupEndTime;
        public String groupName;
        public double groupPrice;
        public String headImg;
        public String id;
        public Object isGroupSuccess;
        public int needPeopleNo;
        public Object orderNo;
        public int peopleNo;
        public Object recordCount;
        public Object specName;
        public double specPrice;
        public Object status;
        public Object storeId;
        public Object successTime;
        public Object updateTime;
        public Object userId;
        public String userName;
        public String userPhone;
        public int version;
    }
}
