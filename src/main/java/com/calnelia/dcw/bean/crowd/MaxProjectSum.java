/*
 * One project record with mixed types. Many fields are declared as Object, so their runtime types
 * depend on the parser and must be checked before casting. The numeric fields are primitives that
 * default to 0.
 */
package com.calnelia.dcw.bean.crowd;

public class MaxProjectSum {
    public Object annualRate;
    public Object borrowWay;
    /**
     * borrowAmount and smallestFlowUnit are double while nowAmount and totalSum are int. In a
     * mixed expression the int is widened to double.
     */
    public double borrowAmount;
    public String borrowStatus;
    public Object canInvestNum;
    public String city;
    public String cityName;
    public Object createTime;
    public int deadline;
    public long endTime;
    public Object fullTime;
    public Object goodsDownTime;
    public Object imgPath;
    public int indexNo;
    /**
     * isBarter, isFarmer, isHot and the back/barter flags are Strings. They are compared by text,
     * not as booleans.
     */
    public String isBarter;
    public String isFarmer;
    public String isHot;
    public int maxSum;
    public int nowAmount;
    public int nowPeople;
    public int nowSum;
    public String pcDetailImg;
    public String pcImg;
    public String projectAbstract;
    public Object projectDetail;
    public int projectId;
    public String projectName;
    public Object projectVideo;
    public String province;
    public String provinceName;
    public Object publisher;
    public Object publisherId;
    public String realBack;
    public String realToBarter;
    public String rightBack;
    public double smallestFlowUnit;
    public long startTime;
    public int totalSum;
}
