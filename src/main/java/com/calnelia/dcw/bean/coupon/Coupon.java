/*
 * Models one page of coupon records: paging counters on the outer class and a list of
 * RecordListBean entries. Only the nested record bean implements Serializable, so a single record
 * can be serialized but the page wrapper cannot.
 */
package com.calnelia.dcw.bean.coupon;

import java.io.Serializable;
import java.util.List;

public class Coupon {

    public int beginPageIndex;
    /**
     * countResultMap is untyped Object; this class fixes none of its shape.
     */
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public List<RecordListBean> recordList;
    public int totalCount;



    /**
     * Holds coupon definition fields and use-record fields such as orderId, useStatus and userName
     * side by side; nothing here enforces which group is set.
     */
    public static class RecordListBean implements Serializable{

        public int baseCount;
        public int governableCount;

        public int id;
        public String type;
        public String name;
        public String discountType;

        /**
         * discount and denomination are doubles, so exact comparisons of amounts are subject to
         * binary rounding.
         */
        public double discount;
        public double denomination;
        public String useCondition;
        public String areaCode;
        public long startTime;
        public long endTime;
        public int grantRule;
        public int receiveNum;
        public int useNum;
        public String status;
        public long createTime;
        public long updateTime;
        public String remark;
        public String couponId;


        public String orderId;
        public String orderNO;
        public int useRecordId;
        public String useStatus;
        public String userName;

        /**
         * useTime is Object while the other times are long, so it may be null or of any type and
         * needs a runtime check.
         */
        public Object useTime;
        public int maxCount;
        public int personMaxCount;
        public String distributorName;
        public String distributorId;
        public String discountModel;
        public String sourceId;
        public String imgPath;
        public String userId;
        /**
         * deadLine, like startTime and endTime, is a primitive long and reads 0 until assigned.
         */
        public long deadLine;


    }
}
