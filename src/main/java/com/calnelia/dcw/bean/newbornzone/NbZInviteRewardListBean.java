/*
 * Models one page of invite reward records: int paging counters and a list of entries, each
 * describing a single reward with its amount, unit, status, business id and invitee. Every record
 * field is a string, including amounts and times, so callers parse them before arithmetic or
 * ordering.
 */
package com.calnelia.dcw.bean.newbornzone;

import java.util.List;

public class NbZInviteRewardListBean {

    /**
     * currentPage : 1
     * numPerPage : 8
     * pageCount : 1
     * totalCount : 1
     * beginPageIndex : 1
     * endPageIndex : 1
     * recordList : [{"rewardLogId":"1542851296846835712","userId":"","userName":"","rewardTime":"2022-07-10 22:14:43","rewardId":"","remark":"","rewardName":"1216_支付成功","rewardImg":"","rewardNum":"0.24","headImg":"","rewardUnit":"SPC","rewardValue":"0.24","rewardType":"","busId":"BK20071622110823729","actType":"","lastActionEnum":"NLAT_BUY_ORDER_PAY","lastBusInfo":"2022-07-16","createTime":"12小时前","rewardPlace":"","inviteesId":"2735886aab92421cbea540ce5588a7a0","rewardStatus":"y"}]
     * countResultMap : null
     */

    public int currentPage;
    /**
     * The sample shows 8 per page, one record and one page.
     */
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public int beginPageIndex;
    public int endPageIndex;
    /**
     * Object because the sample only shows null.
     */
    public Object countResultMap;
    public List<RecordListEntity> recordList;

    /**
     * One reward record.
     */
    public static class RecordListEntity {
        /**
         * rewardLogId : 1542851296846835712
         * userId :
         * userName :
         * rewardTime : 2022-07-10 22:14:43
         * rewardId :
         * remark :
         * rewardName : 1216_支付成功
         * rewardImg :
         * rewardNum : 0.24
         * headImg :
         * rewardUnit : SPC
         * rewardValue : 0.24
         * rewardType :
         * busId : BK20071622110823729
         * actType :
         * lastActionEnum : NLAT_BUY_ORDER_PAY
         * lastBusInfo : 2022-07-16
         * createTime : 12小时前
         * rewardPlace :
         * inviteesId : 2735886aab92421cbea540ce5588a7a0
         * rewardStatus : y
         */

        public String rewardLogId;
        public String userId;
        public String userName;
        /**
         * Date-time text in year-month-day hour:minute:second form; parse it with a matching
         * pattern before comparing.
         */
        public String rewardTime;
        public String rewardId;
        public String remark;
        public String rewardName;
        public String rewardImg;
        /**
         * Text such as "0.24"; new BigDecimal("0.24") keeps it exact, while summing parsed doubles
         * across records may not come out exact.
         */
        public String rewardNum;
        public String headImg;
        /**
         * nickName and phoneNo are absent from the sample and stay null unless assigned.
         */
        public String nickName;
        public String phoneNo;
        public String rewardUnit;
        public String rewardValue;
        public String rewardType;
        public String busId;
        public String actType;
        public String lastActionEnum;
        public String lastBusInfo;
        /**
         * Free text that can be relative, as the sample's hours-ago wording shows, so it cannot be
         * parsed as a timestamp.
         */
        public String createTime;
        public String rewardPlace;
        public String inviteesId;
        /**
         * Flag kept as text; y in the sample.
         */
        public String rewardStatus;
    }
}
