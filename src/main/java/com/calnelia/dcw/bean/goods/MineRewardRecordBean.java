/*
 * Holds one page of reward records; the paging counters are ints, and countResultMap is kept as a
 * String.
 */
package com.calnelia.dcw.bean.goods;

import java.math.BigDecimal;
import java.util.List;

public class MineRewardRecordBean {

    public int totalCount;
    public int pageCount;
    public int currentPage;
    public int numPerPage;
    public int beginPageIndex;
    public int endPageIndex;
    public String countResultMap;
    public List<RecordListEntity> recordList;

    /**
     * One reward record: amount, inviteReward and leaderReward are BigDecimal, and joinGroupTime,
     * openGroupTime and successTime are Strings, unlike the long createTime and updateTime.
     */
    public static class RecordListEntity {
        /**
         * isSpread is the only field with an initializer; it starts false and changes only when
         * outside code assigns it.
         */
        public boolean isSpread = false;
        public int id;
        public String prizeType;
        public String eventId;
        public String busId;
        public String subType;
        public BigDecimal amount;
        public String receiverId;
        public String status;
        public String busType;
        public String issueChannel;
        public String remark;
        public long updateTime;
        public long createTime;
        public String phoneNo;
        public String businessType;
        public String source;
        public String joinGroupTime;
        public String openGroupTime;
        public String successTime;
        public String inviterNickName;
        public String inviterHeadImg;
        public String inviteeNickName;
        public String inviteeHeadImg;
        public String receiverPhoneNo;
        public String receiverUserName;
        public String mainBusId;
        public String commodityShortName;
        public String userId;
        public String userName;
        public BigDecimal inviteReward;
        public BigDecimal leaderReward;
    }
}
