/*
 * Aggregates a crowd project detail: one project bean, one publisher bean, and four lists of
 * investment, barter goods, farmer goods and dynamic entries, each a static nested Serializable
 * type. The outer class is Serializable too, so the whole graph serializes when the assigned list
 * instances do. All nested types are plain fields with no logic.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;
import java.util.List;

public class CrowdDetail implements Serializable {

    public AppProjectDTOBean appProjectDTO;
    public AppPublisherDTOBean appPublisherDTO;

    public List<AppInvestDTOListBean> appInvestDTOList;
    public List<AppBarterGoodsDTOListBean> appBarterGoodsDTOList;
    public List<AppFarmerGoodsDTOListBean> appFarmerGoodsDTOList;
    public List<AppDynamicDTOList> appDynamicDTOList;


    // 项目详情
    public static class AppProjectDTOBean implements Serializable {

        /**
         * Flags such as isBarter, isFarmer, isHot and isLandTurnAround are Strings, not booleans,
         * so tests on them must compare text.
         */
        public String isBarter;
        public int maxSum;
        public String imgPath;
        public int totalSum;
        public long goodsDownTime;
        public String productDetail;
        public String realToBarter;
        public int projectId;
        public String realBack;
        public String rightBack;
        public String pcDetailImg;
        public String pcImg;
        public String city;
        public String cityName;
        public String projectName;
        public String publisherId;
        public long endTime;
        public String borrowStatus;
        public String isHot;
        public long createTime;
        /**
         * borrowAmount is int while nowAmount is double, so nowAmount divided by borrowAmount is
         * computed in double, e.g. 2500.0 / 10000 gives 0.25.
         */
        public int borrowAmount;
        public String projectVideo;
        public String isFarmer;
        public double nowAmount;
        public String buyBackPrice;
        public double smallestFlowUnit;
        public String borrowWay;
        public float annualRate;
        public int deadline;
        public int nowSum;
        public String standard;
        public String flowRole;
        public long startTime;
        public String projectDetail;
        public String transferUnit;
        public String projectAbstract;
        public String fullTime;
        public String areaOfLand;
        public String isLandTurnAround;
        public int nowPeople;
        public String province;
        public String publisher;
        public String provinceName;
        public int indexNo;
        /**
         * canInvestNum is text, unlike the int counters above.
         */
        public String canInvestNum;
    }

    // 发布者基本信息
    public static class AppPublisherDTOBean implements Serializable {

        public String shopName;
        public String shopIntroduction;
        public String place;
        /**
         * shopScore is a String, so ordering or comparing scores needs parsing.
         */
        public String shopScore;
        public String farmerId;
        public String shopHeadImg;
        /**
         * farmerPublisher is the only boolean here and reads false until set.
         */
        public boolean farmerPublisher;
        public String nickName;
        public String shopSign;
    }

    /**
     * This bean and AppFarmerGoodsDTOListBean declare the same seven fields but are distinct
     * types, so a list of one cannot be assigned to a list of the other.
     */
    public static class AppBarterGoodsDTOListBean implements Serializable {

        public int chooseNum;
        public String goodUrl;
        public String id;
        public String goodsName;
        public String goodsInfo;
        public String imgPath;
        public int rate;
    }

    public static class AppFarmerGoodsDTOListBean implements Serializable {

        public int chooseNum;
        public String goodUrl;
        public String id;
        public String goodsName;
        public String goodsInfo;
        public String imgPath;
        public int rate;
    }

    // 动态信息
    public static class AppDynamicDTOList implements Serializable {

        public String detail;
        public String projectId;
        /**
         * publishTime is a primitive long and reads 0 until assigned.
         */
        public long publishTime;
        public String title;
    }

    public static class AppInvestDTOListBean implements Serializable {

        public long createTime;
        public int totalNumber;
        public String userName;
        /**
         * totalMoney is an int here, so it holds only whole amounts.
         */
        public int totalMoney;


    }
}
