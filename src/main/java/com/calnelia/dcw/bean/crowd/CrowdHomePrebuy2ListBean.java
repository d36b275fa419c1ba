/*
 * Holds one page of project records as public fields meant to be filled from a response. Paging
 * counters sit on the outer class, and each record in recordList is a RecordListEntity. Every
 * field uses a wrapper type such as Integer or Boolean, so a value missing from the data stays
 * null rather than 0 or false. Callers must null-check before unboxing or doing arithmetic.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

public class CrowdHomePrebuy2ListBean {

    public Integer totalCount;
    public Integer pageCount;
    public Integer currentPage;
    public Integer numPerPage;
    /**
     * CountResultMapEntity declares no fields, so whatever arrives under this key leaves no data
     * in the object.
     */
    public CountResultMapEntity countResultMap;
    public List<RecordListEntity> recordList;
    /**
     * This is a Boolean, so it is null when absent, and using it directly in a condition would
     * throw when it is unboxed.
     */
    public Boolean skipCount;
    public Integer beginPageIndex;
    public Integer endPageIndex;

    public static class CountResultMapEntity {
    }

    /**
     * One record of the page. Most numeric-looking values, such as prices, amounts, rates and
     * percentages, are kept as String. Any arithmetic needs an explicit parse, which fails on
     * empty or malformed text.
     */
    public static class RecordListEntity {
        public String projectName;
        public String cloudBuyProjectType;
        public String saleType;
        public Boolean whetherShopBuyMain;
        public String shopBuyMainId;
        public String saleRegionDeclare;
        public Boolean whetherLimitSaleNum;
        public Integer maxNum;
        public String transferUnit;
        public String giftExplain;
        public String giftType;
        public Integer giftNum;
        public String giftNumCeiling;
        public String giftStartMoney;
        public String smallestFlowUnit;
        public String shippingNum;
        public List<PayTypeListEntity> payTypeList;
        public String preSalePrice;
        public String preSaleSpec;
        public String pcDetailImg;
        public Integer preSaleNum;
        public String salePrice;
        public String images;
        public String groupPrice;
        public String coverImage;
        public String startTime;
        public String userInvestMoney;
        public String userInvestNum;
        /**
         * endTime is the only Long time here, while startTime, fullTime and deadline are Strings.
         * Comparing endTime with them needs a conversion first.
         */
        public Long endTime;
        public String nowAmount;
        public String projectId;
        public String nowPeople;
        public String totalSum;
        public String isLandTurnAround;
        public String annualRate;
        public String imgPath;
        public String fullTime;
        public String areaOfLand;
        public String pcImages;
        public String salePercent;
        public String pcImg;
        public String borrowAmount;
        public String borrowStatus;
        public String detailExplain;
        public Integer cashMaxCount;
        public Integer cashMinCount;
        public Integer entityMaxCount;
        public Integer cashMaxNum;
        public Integer entityMinCount;
        public Integer cashMinNum;
        public Integer minSum;
        public String startingNum;
        public String planPickUpDays;
        public Integer isCloudBuy;
        public Boolean openEntityClaim;
        public Integer leftNum;
        public Integer leftCashNum;
        public Integer leftEntityNum;
        public Integer isHot;
        public String produceMouth;
        public String planRepoPrice;
        public String planRepoTime;
        public String statusEnum;
        public String nowNum;
        public String videos;
        public String deadline;
        public String produceDays;
        public Integer minReceiveNum;
        public String detailText;
        public String projectType;
        public String cityName;
        public String provinceName;
        public String virtualStock;
        public Integer maxSum;
        public String projectAbstract;

        /**
         * Declares no fields, so payTypeList elements carry no values. Only the list's size and
         * presence tell anything.
         */
        public static class PayTypeListEntity {
        }
    }
}
