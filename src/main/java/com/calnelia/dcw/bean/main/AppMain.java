/*
 * Serializable data for the app's main page: shop zones that each hold a commodity list, project
 * entries reused from CrowdCommodity.RecordListBean, gifts and VR projects. Each nested class here
 * also implements Serializable, because Java serialization of an AppMain throws
 * NotSerializableException on reaching any object in its lists that does not.
 */
package com.calnelia.dcw.bean.main;

import com.calnelia.dcw.bean.crowd.CrowdCommodity;

import java.io.Serializable;
import java.util.List;

public class AppMain implements Serializable {

    public String fileUploadUrl;
    public String appProjectTag;
    public String appShopTag;
    public List<AppShopZoneListBean> appShopZoneList;
    public List<CrowdCommodity.RecordListBean> appProjectDTOList;
    public List<AppGiftDTOListBean> appGiftDTOList;
    public List<AppVRProjectDTOListBean> appVRProjectDTOList;

    public static class AppVRProjectDTOListBean implements Serializable {

        public String firstVRTitle;
        public String secondVRTitle;
        public String vrImgPath;
        public String vrUrl;
        public int vrId;

    }

    public static class AppGiftDTOListBean implements Serializable {

        public String fileUploadUrl;
        public String giftImgPath;

        public String id;
        public int integral;
        /**
         * price is a double, so a decimal such as 0.1 is not held exactly and display needs
         * rounding.
         */
        public double price;

    }

    public static class AppShopZoneListBean implements Serializable {

        public String fileUploadUrl;
        /**
         * shopZoneName, thirdZoneTitle and iosIcon are typed Object, so readers must check the
         * runtime type, unlike the String fields beside them.
         */
        public Object shopZoneName;
        public String firstZoneTitle;
        public String secondZoneTitle;
        public Object thirdZoneTitle;
        public String zoneImgPath;
        public String androidIcon;
        public Object iosIcon;
        public List<AppCommodityDTOListBean> appCommodityDTOList;

        public static class AppCommodityDTOListBean implements Serializable {

            public String fileUploadUrl;
            public String commodityName;
            public double price;
            public double specWeight;
            public int stock;
            public int sales;
            public double weight;
            /**
             * Times are long here, while the commodity bean of the same name in
             * NewHomeRecommendDetailBean keeps them as Strings.
             */
            public long startTime;
            public long endTime;
            public String specName;
            public double specPrice;
            public String commodityImg;
            /**
             * Typed Object, so its runtime shape depends on the parser that fills it.
             */
            public Object tagList;
            public int limitedAmount;
            public int buyMainId;
            public int commodityMainId;

        }
    }
}
