package com.calnelia.dcw.bean.integral;

import java.util.List;

/**
 * Paged exchange history. In the sample, beginPageIndex starts at 0 but currentPage starts at 1,
 * so the two use different bases.
 */
public class ExchangeHistory {

    /**
     * beginPageIndex : 0
     * countResultMap : {"mapKey":{},"mapValue":{}}
     * currentPage : 1
     * endPageIndex : 1
     * numPerPage : 10
     * pageCount : 1
     * totalCount : 2
     */

    public int beginPageIndex;
    /**
     * Declared Object because the sample's {"mapKey":{},"mapValue":{}} has no fields to map to.
     */
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        /**
         * createTime : 1580974548000
         * exchangeTime : 1580974548000
         * giftId : 1
         * giftName : 测试数据1
         * giftType : 0
         * id : 1
         * imgPath :
         * integral : 100
         * integralRule : null
         * payType : 0
         * quantity : 5
         * remark : null
         * sourceId : null
         * status : 1
         * unitPrice : 1
         * updateTime : 1580974548000
         * userAddress : null
         * userAddressId : 1
         * userId : 1
         * userName : 1111
         * userPhone :
         * version : 0
         */

        public long createTime;
        public long exchangeTime;
        public int giftId;
        public String giftName;
        /**
         * giftType and status are Strings, so compare them as text such as "0" or "1", not as
         * numbers.
         */
        public String giftType;
        public int id;
        public String imgPath;
        public int integral;
        public Object integralRule;
        public Object payType;
        public int quantity;
        public Object remark;
        public Object sourceId;
        public String status;
        /**
         * unitPrice is float, so decimal prices are approximate. Round or format them before
         * display or comparison.
         */
        public float unitPrice;
        public long updateTime;
        public Object userAddress;
        public int userAddressId;
        public String userId;
        public String userName;
        public String userPhone;
        public int version;

    }
}
