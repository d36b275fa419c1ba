package com.calnelia.dcw.bean.sign;

import java.util.List;

public class SignInInfo {

    /**
     * A boolean here, while SignDetailEntity.isSign is an int flag of 1 or 0.
     */
    public boolean isSign;// 今日是否签到
    public int continueDay;// 连续签到多少天
    public int todayGrowthValue;// 今日成长值
    public int todayIntegral;// 今日积分
    public int tomorrowGrowthValue;// 明日成成长值
    public int tomorrowIntegral;// 明日积分
    public int myIntegral;// 我的积分
    /**
     * Stored as a double, unlike the int point and growth totals above.
     */
    public double totalReward;// 累计赢取奖励
    public boolean isNeedRemind;// 是否需要提醒
    public boolean isBindingWx;// 是否需要绑定微信


    public String signRule;// 签到规则
    /**
     * superPrize uses the same SignDetailEntity type as each signDetail entry.
     */
    public SignDetailEntity superPrize;

    public List<SignDetailEntity> signDetail;

    public static class SignDetailEntity {
        /**
         * The day's reward type, a String tag: NONE (points), RED_PACKAGE, CALNELIA_ACCOUNT or COUPON.
         */
        public String rewardsType;
        public String days;//连续签到天数

        /**
         * 弹窗专属字段
         */
        public String date;//yyyy-MM-dd

        /**
         * 签到专属字段
         */
        public int isSuperPrize; // 当天是否可领取超级大奖 int 1=true, 0=false

        public int isSign;// 近七天的签到状态 int 1=true, 0=false

        public List<RewardListEntity> rewardList;

        public String superPrizeName;
        public String totalValue;
        /**
         * An int, while totalValue next to it is a String.
         */
        public int integral;

        public static class RewardListEntity {

            /**
             * 奖励专属字段
             */
            public String superPrizeImg;
            public String superPrizeName;
            /**
             * A String code, so compare it with "1" to "4" as text.
             */
            public String type;//奖励类型：1.优惠卷 2.积分,3 成长值,4 超级大奖
            public String unit;
            public String reward;
            public String maxValue;
            public String minValue;
            public int isSuperPrize;

            public DailyRewardCommodityDTOEntity dailyRewardCommodityDTO;//超级大奖专属字段


            public static class DailyRewardCommodityDTOEntity {

                public String commodityName;

                public String commodityImg;

                public String specName;

            }
        }
    }
}
