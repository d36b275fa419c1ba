/*
 * Groups the share details of one group-buy as public fields with no methods; three rewards are
 * BigDecimal but inveteJoinReward is a double, so combining them needs a conversion.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 拼团分享信息的Bean
 */
public class SpellGroupShareInfoBean implements Serializable {
    public String openGroupId;
    public BigDecimal beGroupReward;
    public BigDecimal leaderReward;
    public BigDecimal inveteReward;
    public String businessType;
    public String groupEndTime;
    public String shareType;
    public boolean isSuperJoin;
    public String buyMainId;
    public double inveteJoinReward;
    public boolean isJoin;
}
