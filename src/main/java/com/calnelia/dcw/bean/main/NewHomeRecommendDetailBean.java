/*
 * Serializable data for the recommended home page, one field per section: activities, anchors, VR
 * videos, projects, discount commodities, short videos, food show videos, image text, tool buttons
 * and banners. Most section beans carry a sort string, a title and an item list. VR items and tool
 * buttons implement Comparable, so Collections.sort orders VR items by vrId and tool buttons by
 * their sort string read as a number. Some nested item classes are not the element type of the
 * list beside them, for instance ShortVideoDictBean's list holds ShortVideoDTOEntity rather than
 * ShortVideoDTOBean.
 */
package com.calnelia.dcw.bean.main;

import android.support.annotation.NonNull;
import android.util.Log;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.live.LiveAnchorDictBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.io.Serializable;
import java.util.List;

public class NewHomeRecommendDetailBean implements Serializable {

    /**
     * Each section field starts null and stays null unless filled, so readers check before use.
     */
    public ActivityDict activityDict;

    public LiveAnchorDictBean anchorDict;
    public VrVideoDictBean vrVideoDict;
    public AppProjectDictBean appProjectDict;
    public DiscountCommodityDictBean discountCommodityDict;
    public ShortVideoDictBean shortVideoDict;
    public FoodShowVideoDictBean foodShowVideoDict;
    public ImageTextDictBean imageTextDict;
    public ToolButtonDictBean toolButtonDict;
    public BannerDictBean bannerDict;

    /**
     * Activity section; open and openNewYearActive are primitive booleans, so a missing value
     * reads as false.
     */
    public static class ActivityDict implements Serializable {

        public String type;
        public String appIndexActivityTypeEnum;
        public String backgroundImg;
        public String headerImg;
        public boolean open;
        public boolean openNewYearActive;
        public String sort;
        public String title;
        public List<ActivityItemBean> activityList;

        /**
         * index is an int, so a missing value reads as 0, the same as an explicit 0.
         */
        public static class ActivityItemBean implements Serializable {

            public String img;
            public int index;
            public String type;
            public String url;
        }
    }

    public static class VrVideoDictBean implements Serializable {

        public String sort;
        public String title;
        public List<VrDTOListBean> vrDTOList;

        /**
         * Implements Comparable so a vrDTOList can be ordered with Collections.sort.
         */
        public static class VrDTOListBean implements Serializable, Comparable<VrDTOListBean> {

            public String firstVRTitle;
            public String secondVRTitle;
            public int vrId;
            public String vrImgPath;
            public String vrUrl;


            /**
             * Ascending by vrId: comparing vrId 3 with 7 returns 3 - 7 = -4, so 3 sorts first;
             * equal ids return 0 and keep their input order, as Collections.sort is stable.
             */
            @Override
            public int compareTo(@NonNull VrDTOListBean o) {
                return vrId - o.vrId;
            }
        }
    }

    /**
     * Project section; both financingList and preheatList hold FinancingListBean, so the nested
     * PreheatListBean is the element type of neither.
     */
    public static class AppProjectDictBean implements Serializable {

        public String sort;
        public String title;

        public List<FinancingListBean> financingList;
        public List<FinancingListBean> preheatList;


        /**
         * annualRate is an int here but a double in FinancingListBean, so a rate such as 6.5 is
         * kept only in FinancingListBean.
         */
        public static class PreheatListBean implements Serializable {
            public int projectId;
            public int nowAmount;
            public int smallestFlowUnit;
            public int nowPeople;
            public int annualRate;
            public int deadline;
            public String isLandTurnAround;
            public String borrowStatus;
            public int totalSum;
            public String endTime;
            public String fullTime;
            public int borrowAmount;
            public String projectAbstract;
            public int nowNum;
            public String projectName;
            public String cityName;
            public String provinceName;
            public String imgPath;
            public String pcImg;
            public String pcDetailImg;
            public String startTime;
        }


        /**
         * Element type of both project lists; times and status are Strings, amounts and counts are
         * ints, so fractional amounts cannot be held.
         */
        public static class FinancingListBean implements Serializable {
            public String borrowStatus;
            public int deadline;
            public double annualRate;
            public int borrowAmount;
            public String areaOfLand;
            public String cityName;
            public String fullTime;
            public String projectName;
            public String transferUnit;
            public String isLandTurnAround;
            public String imgPath;
            public String projectAbstract;
            public String provinceName;
            public String pcDetailImg;  // 项目logo
            public String pcImg;    // 项目图片
            public String startTime;

            public String endTime;
            public int totalSum;
            public int nowNum;
            public int nowPeople;
            public int nowAmount;
            public int smallestFlowUnit;
            public int projectId;   // 项目ID


        }
    }

    /**
     * Discount section: zones, each holding its own commodity list.
     */
    public static class DiscountCommodityDictBean implements Serializable {

        public String sort;
        public String title;

        public List<DiscountCommodityDTOListBean> discountCommodityDTOList;

        public static class DiscountCommodityDTOListBean implements Serializable {

            public String androidIcon;
            public String firstZoneTitle;
            public String iosIcon;
            public String secondZoneTitle;
            public String shopZoneName;
            public String thirdZoneTitle;
            public String zoneImgPath;


            public List<AppCommodityDTOListBean> appCommodityDTOList;

            /**
             * startTime, endTime and currentTime are Strings here, unlike the long times in
             * AppMain's commodity bean of the same name; prices and weights are doubles.
             */
            public static class AppCommodityDTOListBean implements Serializable {

                public int buyMainId;
                public String isRemind;
                /**
                 * A name-based JSON mapper fills this only from a key spelled exactly as the
                 * field.
                 */
                public int sencond;
                public String commodityImg;
                public String endTime;
                public String discount;
                public double specWeight;
                public String commodityName;
                public double specPrice;
                public int limitedAmount;
                public int commodityMainId;
                public String description;
                public String commodityType;
                public int stock;
                public double price;
                public String currentTime;
                public String startTime;
                public int peopleNo;
                /**
                 * Wildcard list, so elements come back typed Object and need a runtime type check.
                 */
                public List<?> tagList;
                public String saleType;
                public int sales;
                public String sellerType;
                public String specName;
                public String title;
                public double weight;
            }
        }
    }

    /**
     * Short video section; items are ShortVideoDTOEntity, the same type used by
     * foodShowVideoDTOList and HomeChangeVideoBean.list.
     */
    public static class ShortVideoDictBean implements Serializable {

        public String sort;
        public String title;
        public List<ShortVideoDTOEntity> shortVideoDTO;



        /**
         * Keeps every field, createTime included, as String or int, unlike
         * HomeChangeVideoBean.ListBean whose createTime is a long.
         */
        public static class ShortVideoDTOBean implements Serializable {

            public String addressUrl;
            public String browse;
            public String busId;
            public String commentNum;
            public String createTime;
            public String descriptionStr;
            public String distance;
            public String farmerId;
            public String headImgUrl;
            public String id;
            public String indexNo;
            public String isDianZan;
            public String jumpType;
            public String likeNum;
            public String remark;
            public String shareNum;
            public String shopUrl;
            public String souce;
            public String status;
            public String title;
            public String type;
            public String updateTime;
            public String userDesc;
            public String userHeadImg;
            public String userId;
            public String userName;
            public String userPhone;
            public int version;
            public String videoLabel;
        }
    }

    /**
     * Food show section; its list also holds ShortVideoDTOEntity, so both video sections share one
     * item type.
     */
    public static class FoodShowVideoDictBean implements Serializable {

        public String sort;
        public String title;
        public List<ShortVideoDTOEntity> foodShowVideoDTOList;

        /**
         * Adds cookingTime and videoScore, both Strings, to the short video fields.
         */
        public static class FoodShowVideoDTOListBean implements Serializable {

            public String addressUrl;
            public String browse;
            public String busId;
            public String commentNum;
            public String cookingTime;
            public String createTime;
            public String descriptionStr;
            public String distance;
            public String farmerId;
            public String headImgUrl;
            public String id;
            public String indexNo;
            public String isDianZan;
            public String jumpType;
            public String likeNum;
            public String remark;
            public String shareNum;
            public String shopUrl;
            public String souce;
            public String status;
            public String title;
            public String type;
            public String updateTime;
            public String userDesc;
            public String userHeadImg;
            public String userId;
            public String userName;
            public String userPhone;
            public int version;
            public String videoLabel;
            public String videoScore;
        }
    }

    /**
     * Image text section with its own item type.
     */
    public static class ImageTextDictBean implements Serializable {

        public String sort;
        public String title;

        public List<ImageTextDTOListBean> imageTextDTOList;
        public static class ImageTextDTOListBean implements Serializable {


            public String addressUrl;
            public String browseCount;
            public String headImgUrl;
            public String imageTextId;
            public String title;
            public String uploadTime;
            /**
             * Wildcard list, so elements come back typed Object.
             */
            public List<?> videoTagDTOList;
        }
    }

    /**
     * Tool button section; items can be ordered with Collections.sort through their compareTo.
     */
    public static class ToolButtonDictBean implements Serializable {


        public String sort;
        public String title;
        public List<ToolButtonDTOListBean> toolButtonDTOList;

        /**
         * Ordered by sort read as an integer, not by string order, so "10" sorts after "9".
         */
        public static class ToolButtonDTOListBean implements Serializable, Comparable<ToolButtonDTOListBean> {

            public String headImg;
            public String name;
            public String sort;
            public String type;
            public String url;

            @Override
            public int compareTo(@NonNull ToolButtonDTOListBean o) {
                // @NonNull is only an annotation and does not stop a null at run time; a null
                // other item compares equal instead of throwing.
                if (o == null)
                    return 0;

                // Both sort strings are parsed and subtracted: "2" against "5" gives -3, so "2"
                // comes first. A null or non-numeric sort makes parseInt throw
                // NumberFormatException, which is logged, and the pair is then treated as equal.
                try {
                    return Integer.parseInt(sort) - Integer.parseInt(o.sort);
                } catch (Exception e) {
                    Log.e("ToolButtonDTOListBean", e.getMessage());
                }

                // Reached only after a parse failure; 0 leaves the pair in input order under the
                // stable Collections.sort.
                return 0;
            }
        }
    }


    /**
     * Banner section; items are Banner objects.
     */
    public static class BannerDictBean implements Serializable {

        public String sort;
        public String title;

        public List<Banner> bannerDTOList;

    }
}
