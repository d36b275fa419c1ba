/*
 * Holds the detail of one cloud-buy project as a flat set of public fields plus a list of
 * CloudPayType options; CloudDetailBean carries it in its recordList field. Fields mix primitives,
 * which default to 0 or false, with boxed Integer, Double and Boolean, which default to null.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;
import java.util.List;

public class CloudProDetail implements Serializable {
    public String dateTips;

    public int leftNum;

    public String cloudBuyTime;

    public String images;

    /**
     * Boxed counts and amounts such as giftStartMoney, cashMaxNum and startingNum can be null;
     * unbox or compare them only after a null check.
     */
    public Double giftStartMoney;

    public Integer cashMaxNum;

    public String produceDays;

    public String cloudBuyProjectType;

    public String statusEnum;

    public String pcImages;

    public String saleType;

    public String isHot;

    /**
     * whetherLimitSaleNum is a boxed Boolean, so using it directly in an if throws
     * NullPointerException when it is null.
     */
    public Boolean whetherLimitSaleNum;

    public int maxSum;

    public Integer leftCashNum;

    public String projectType;

    /**
     * Prices here are Strings, not numbers, so arithmetic on them needs parsing first.
     */
    public String planRepoPrice;
    public String salePrice;

    public long startTime;

    public Integer startingNum;

    public Integer maxNum;

    public boolean openEntityClaim;
    /**
     * produceMouth is an int while produceDays is a String, so the two cannot be combined without
     * conversion.
     */
    public int produceMouth;
    public String fullTime;

    public boolean whetherShopBuyMain;

    public Integer shippingNum;

    public Integer cashMaxCount;

    public String detailExplain;
    public long endTime;

    /**
     * Each element is a Serializable CloudPayType, so serializing this bean works when the list
     * implementation itself is serializable.
     */
    public List<CloudPayType> payTypeList;
    public String giftExplain;
    public Integer giftNum;
    public String giftType;

    public String shopBuyMainId;
    public Integer leftEntityNum;
    public String detailText;
    public Integer entityMinCount;
    public String projectName;
    public int minSum;
    public String projectId;
    public Integer cashMinNum;
    public String videos;

    public int preSaleNum;
    public Integer cashMinCount;
    public Integer giftNumCeiling;
    public Double userInvestMoney;
    public int maxInvestableNum;
    public Integer userInvestNum;
    public long planRepoTime;

    public Integer entityMaxCount;
    public String repoPrice;

    public String preSalePrice;

    public String preSaleSpec;
}
