package com.calnelia.dcw.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * 实体签到返回的数据
 */
public class SignInResult implements Serializable {

    /**
     * integral is an int, while continueDays, totalIntegral and totalAmount are Strings.
     */
    public int integral;// 积分
    public String continueDays;// 连续签到天数
    /**
     * A String code, so compare it with "1" to "4" as text.
     */
    public String rewardType;// 实体奖励类型 1 优惠券 2 积分 3 经验值 4 超级大奖
    public String amount;// 赠送金额
    public List<DailyRewardCommodity> dailyRewardCommodityDTOList;// 超级大奖列表信息
    public String totalIntegral;// 累计积分
    public String totalAmount;// 累计金额


    public static class DailyRewardCommodity {
        public String commodityName;

        public String commodityImg;

        public String specName;

    }

}
