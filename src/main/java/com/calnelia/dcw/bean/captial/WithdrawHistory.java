/*
 * Same shape as Bill: a sum, a year and month, and a list of log entries. Its entry bean differs
 * in having an int type and an Object busId.
 */
package com.calnelia.dcw.bean.captial;

import java.util.List;

public class WithdrawHistory {

    public double sum;
    public int year;
    public int month;
    public List<AccountUserLogListBean> accountUserLogList;


    public static class AccountUserLogListBean {

        public String userId;
        public String remark;
        public String busType;
        public long createTime;
        public long updateTime;
        public int type;
        /**
         * busId, fee and status are untyped Object and need a runtime type check before use.
         */
        public Object busId;
        public Object fee;
        public int version;
        public String id;
        public String payType;
        public double amount;
        public Object status;
    }
}
