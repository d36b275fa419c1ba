/*
 * Holds one page of claim records plus paging counters and a per-status count object. Each record
 * carries a status, an entity count, a claim time and a receive address, and can be sorted with
 * compareTo so that the newest claim comes first.
 */
package com.calnelia.dcw.bean.crowd.claim;

import android.support.annotation.NonNull;

import java.util.List;

public class ClaimRecordBean {

    /**
     * pageCount : 1
     * recordList : [{"id":"8c54aee9e7a6425c98c5d0f8a4885f0a","version":0,"entityClaimOrderId":"8f22538f112f466f96fc27bda703cfb9","entityNum":1,"entityClaimTime":1506581240671}]
     * numPerPage : 10
     * countResultMap : {"ALREADY_CLAIM":2}
     * currentPage : 1
     * endPageIndex : 1
     * beginPageIndex : 1
     * totalCount : 1
     */

    public Integer pageCount;
    /**
     * countResultMap is an object keyed by status, as the sample shows.
     */
    public Object countResultMap;
    /**
     * Paging counters taken as given; nothing here checks them against each other or against
     * recordList's size.
     */
    public Integer numPerPage;
    public Integer currentPage;
    public Integer endPageIndex;
    public Integer beginPageIndex;
    public Integer totalCount;
    public List<RecordListBean> recordList;

    /**
     * compareTo orders by entityClaimTime only, so two records with equal times compare as 0 even
     * when their ids differ.
     */
    public static class RecordListBean implements Comparable<RecordListBean> {

        /**
         * id : 8c54aee9e7a6425c98c5d0f8a4885f0a
         * version : 0
         * status : ALREADY_SHIP
         * entityNum : 1
         * entityClaimTime : 1506581240671
         * userReceiveAddress : {"id":"A00001","version":0,"createTime":1499827971828,"updateTime":1499827971828,"userId":"EXAMO000000000000000000000000001","receiveName":"测试","type":"PROVINCE","userSex":"0","province":"省","provinceName":"BEIJI","city":"市","cityName":"QOOHH","area":"区","areaName":"HFKFI","village":"村","villageName":"CNDHF","remark":"用于测试"}
         */

        public String id;
        public String status;
        public Integer entityNum;
        public Long entityClaimTime;
        public UserReceiveAddressBean userReceiveAddress;

        // Newer claim times sort first
        @Override
        public int compareTo(@NonNull RecordListBean recordListBean) {
            // Records with a null time come before every record with a time. Example: this null
            // and the other 200 gives -1; this 200 and the other null gives 1; both null gives 0.
            try {
                if (recordListBean != null) {
                    if (entityClaimTime == null) {
                        return recordListBean.entityClaimTime == null ? 0 : -1;
                    } else if (recordListBean.entityClaimTime == null) {
                        return entityClaimTime == null ? 0 : 1;
                    }

                    // The comparison operators unbox the Long values, so equal times compare by
                    // value and fall through to 0. With this at 200 and the other at 100 the
                    // result is -1, so this record goes first.
                    if (entityClaimTime > recordListBean.entityClaimTime) {
                        return -1;
                    } else if (entityClaimTime < recordListBean.entityClaimTime) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Also reached when the argument is null or an exception was caught, so either case
            // counts as equal.
            return 0;
        }

        /**
         * Receive address attached to a record; every field is optional and stays null when it is
         * absent.
         */
        public static class UserReceiveAddressBean {
            /**
             * id : A00001
             * version : 0
             * createTime : 1499827971828
             * updateTime : 1499827971828
             * userId : EXAMO000000000000000000000000001
             * receiveName : 测试
             * type : PROVINCE
             * userSex : 0
             * province : 省
             * provinceName : BEIJI
             * city : 市
             * cityName : QOOHH
             * area : 区
             * areaName : HFKFI
             * village : 村
             * villageName : CNDHF
             * remark : 用于测试
             */

            public String id;
            public Integer version;
            public Long createTime;
            public Long updateTime;
            public String userId;
            public String receiveName;
            public String receivePhone;
            public String type;
            public String userSex;
            public String province;
            public String provinceName;
            public String city;
            public String cityName;
            public String area;
            public String areaName;
            public String village;
            public String villageName;
            public String address;
            public String remark;
        }
    }
}
