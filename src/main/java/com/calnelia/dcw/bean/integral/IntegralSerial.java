package com.calnelia.dcw.bean.integral;

import java.util.List;

/**
 * Paged points ledger with the same paging fields as Integral.
 */
public class IntegralSerial {

    /**
     * beginPageIndex : 0
     * countResultMap : {"mapKey":{},"mapValue":{}}
     * currentPage : 1
     * endPageIndex : 1
     * numPerPage : 10
     * pageCount : 1
     * totalCount : 1
     */

    public int beginPageIndex;
    public Object countResultMap;
    public int currentPage;
    public int endPageIndex;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public List<RecordListBean> recordList;

    /**
     * One ledger entry. integralType and isIntegralType are separate keys and can differ. The
     * sample shows empiricalType true while isEmpiricalType is false.
     */
    public static class RecordListBean {
        /**
         * busId : 0
         * busType : 15
         * busTypeName : 消费
         * createTime : 1562663032073
         * empiricalScore : 0
         * empiricalType : true
         * id : 8ec9f37988f746398c11ff2f27c12c16
         * integralScore : 10
         * integralType : true
         * isEmpiricalType : false
         * isIntegralType : true
         * payType : 00
         * remark : LV1->LV3
         * source : null
         * updateTime : 1562663032073
         * usable :
         * userId : 1ad9452626de4e6b93dee5067ccc659a
         * version : 0
         */

        public String busId;
        public String busType;
        public String busTypeName;
        public long createTime;
        public int empiricalScore;
        public boolean empiricalType;
        public String id;
        public int integralScore;
        public boolean integralType;
        public boolean isEmpiricalType;
        public boolean isIntegralType;
        /**
         * payType keeps its leading zero, as in "00", so it stays a String.
         */
        public String payType;
        /**
         * pmsUserBase is not in the sample list, so it can be null.
         */
        public PmsUserBaseBean pmsUserBase;
        /**
         * remark is free text, for example the level change "LV1->LV3" in the sample.
         */
        public String remark;
        public Object source;
        public long updateTime;
        public String usable;
        public String userId;
        public int version;

        /**
         * Nested user record. Most fields are Object because the sample gives only null for them.
         * memberId, memberScore and version are int and read 0 when absent.
         */
        public static class PmsUserBaseBean {
            /**
             * createTime : null
             * device : null
             * email : null
             * handPwd : null
             * haveHandPwd : 1
             * headImg : null
             * huanxinPassword : null
             * huanxinUsername : null
             * id : null
             * invite : null
             * isChangedPwd : null
             * lastLoginTime : null
             * memberId : 19
             * memberScore : 0
             * phoneNo :
             * pmsFrontPerson : null
             * publicKey : null
             * pwdErrorCount : null
             * pwdErrorTime : null
             * remark : null
             * roles : null
             * source : null
             * status : null
             * tokenId : null
             * tradePwd : null
             * updateTime : null
             * userName :
             * userPwd : null
             * version : 0
             */

            public Object createTime;
            public Object device;
            public Object email;
            public Object handPwd;
            /**
             * haveHandPwd is a String such as "1", not a boolean.
             */
            public String haveHandPwd;
            public Object headImg;
            public Object huanxinPassword;
            public Object huanxinUsername;
            public Object id;
            public Object invite;
            public Object isChangedPwd;
            public Object lastLoginTime;
            public int memberId;
            public int memberScore;
            public String phoneNo;
            public Object pmsFrontPerson;
            public Object publicKey;
            public Object pwdErrorCount;
            public Object pwdErrorTime;
            public Object remark;
            public Object roles;
            public Object source;
            public Object status;
            public Object tokenId;
            public Object tradePwd;
            public Object updateTime;
            public String userName;
            public Object userPwd;
            public int version;
        }
    }
}
