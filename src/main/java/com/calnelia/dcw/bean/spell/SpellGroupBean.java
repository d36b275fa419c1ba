/*
 * Describes one group-buy goods item as public fields: names and images, spec and price figures,
 * stock and sales, a time window, reward and grouping settings, and partner references. Several
 * numeric-looking values, among them price, sales, discount and groupedNum, are Strings, while
 * stock, peopleNo and limitedAmount are ints.
 */
package com.calnelia.dcw.bean.spell;

import java.util.List;

public class SpellGroupBean {
    public String title;
    public String description;
    public String goodsType;
    public String businessType;
    public String sellerType;
    public int commodityMainId;
    public String commodityImg;
    public String commodityName;
    public String commodityType;// 是否为生鲜 1生鲜 2 普通
    public String weight;// 规格重量
    public String sales;// 已售
    public int stock;// 库存容量
    public String discount;// 折扣
    public String discountRate;// 折扣率
    public int buyMainId;
    public String specName;
    public String saleType;
    /**
     * startTime and endTime are longs but currentTime is a String, so comparing them means parsing
     * currentTime first.
     */
    public long startTime;
    public long endTime;
    public String currentTime;
    public List<?> tagList;
    public String discountPrice;
    public String price;
    public String priceSpread;// 最高拼团价与最低拼团价的差值
    public String salePrice;
    public String beGroupReward;
    public String inveteReward;
    public int limitedAmount;
    public String isRemind;
    public String isShowReward;
    public int peopleNo;
    public String topPrice;
    public String bottomPrice;
    public String groupedNum;
    public int isMainPush;// 1 待审核 2 通过 3不通过
    public String slogan;
    public String specPrice;// 规格价格范围
    public String partnerUserId;
    public String partnerId;
    public String partnerBuySpecRelationId;
    public String partnerPlatformImg;

    public double saveMoney;
    public int sencond;
    public int specId;
    public double specWeight;
}
