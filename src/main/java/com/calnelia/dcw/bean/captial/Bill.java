/*
 * Groups one year and month of account log entries with a sum; each entry is a nested static bean.
 */
package com.calnelia.dcw.bean.captial;

import java.util.List;

public class Bill {

    public double sum;
    public int year;
    public int month;
    public List<AccountUserLogListBean> accountUserLogList;


    /**
     * Static nested, so it can be created without a Bill instance; each entry carries money before
     * and after alongside the amount.
     */
    public static class AccountUserLogListBean {

        public String acoLogHeadImg;
        public String userId;
        public String remark;
        public String busType;
        public long createTime;
        public long updateTime;
        public double afterMoney;
        public double amount;
        public String showType;
        public String busId;
        public int version;
        public String id;
        public String payType;
        public double beforeMoney;
        /**
         * fee and status are untyped Object and need a runtime type check before casting.
         */
        public Object fee;
        public Object status;

    }
}
