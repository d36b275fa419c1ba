/*
 * Holds one element of CrowdHomeBean's lists, combining crowd project fields and cloud-buy fields
 * in one flat class with no logic. Primitive fields read 0 until assigned, and every other field
 * is a String that reads null.
 */
package com.calnelia.dcw.bean.crowd;

public class CrowdHomeItemBean {

    /**
     * annualRate, borrowAmount and smallestFlowUnit are double here, where CrowdCommodity uses
     * float.
     */
    public double annualRate;

    public double borrowAmount;

    public String time;

    public String borrowStatus;

    public long startTime;

    public int deadline;

    public String detailText;

    public String transferUnit;


    public String imgPath;


    public String fullTime;

    public long endTime;

    public long countTime;

    public String projectAbstract;

    public String projectId;
    public String projectType;

    public String isLandTurnAround;

    public String projectName;

    public int nowPeople;

    public double smallestFlowUnit;

    public String areaOfLand;
    public String images;
    public String videos;
    public String planRepoPrice;

    /**
     * isCloudBuy and isHot are ints here, while CloudProDetail types isHot as String.
     */
    public int isCloudBuy;

    public int preSaleNum;

    public String preSalePrice;

    public int minSum;

    public int maxSum;

    public String planRepoTime;

    public int leftNum;

    public String statusEnum;
    public String cloudBuyProjectType;

    public int isHot;

    public String pcImg;

    public String provinceName;

    public String pcImages;

    public String cityName;

    public String pcDetailImg;

    public int nowNum;

    public String coverImage;

    public String nowTime;

    /**
     * nowAmount is int, so dividing it by the double borrowAmount yields a double, e.g. 300 /
     * 1000.0 is 0.3.
     */
    public int nowAmount;

    public String preSaleSpec;

    public int totalSum;

    /**
     * produceMouth is an int while produceDays is a String, as in CloudProDetail.
     */
    public int produceMouth;

    public String produceDays;


}
