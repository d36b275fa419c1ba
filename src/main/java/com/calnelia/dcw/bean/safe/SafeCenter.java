/*
 * Security-center snapshot. It holds three booleans for whether the trade, login and hand
 * passwords are set, plus contact and identity strings. bankCardList entries carry the same fields
 * as BankList.RecordListBean except bankIcon.
 */
package com.calnelia.dcw.bean.safe;

import java.util.List;

 // 安全中心的数据的实体
public class SafeCenter {

    public boolean hasTradePwd;
    public String idNo;
    public String name;
    public boolean hasLoginPwd;
    public boolean hasHandPwd;
    public String email;
    public String phoneNo;
    public List<BankCardListBean> bankCardList;

    public static class BankCardListBean {

        public String bankCardNumber;
        public String bankName;
        public String id;
        public long createTime;
        public String userId;
        public long updateTime;
        public int version;
        public String userName;
        public String bankBranch;
        public String bindingState;
    }
}
