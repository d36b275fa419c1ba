/*
 * Holds one feature page's content as a tree of public fields with no methods. At the top are a
 * layout string and a role list. Below them are lists of bars, banners, activity entries and
 * zones. Each zone holds lists of commodity contents and farmers, and each farmer carries one top
 * commodity. Nothing here fills or checks the fields; whatever builds the tree sets them directly,
 * and a list left unset stays null, so readers must null-check before iterating.
 */
package com.calnelia.dcw.bean.strict;

import com.calnelia.dcw.bean.banner.Banner;

import java.util.List;

public class StrictFeatureBean {

    public String pageActivityLayout;
    public List<String> userRoleList;
    public List<BarsBean> bars;
    public List<Banner> banners;
    /**
     * activity uses the same Banner element type as banners, so entries in both lists have one
     * shape and can be handled by the same code.
     */
    public List<Banner> activity;
    public List<ZonesBean> zones;

    /**
     * index is a primitive int, so a bar whose index was never set reads as 0, not null, and sorts
     * ahead of any bar with a positive index.
     */
    public static class BarsBean {

        public String h5Link;
        public String icon;
        public int index;
        public String name;
        public String type;
    }

    /**
     * BannersBean and ActivityBean declare the same fields with the same types, field for field,
     * so a change to one shape needs the same change in the other to keep them interchangeable.
     */
    public static class BannersBean {

        /**
         * Primitive long, so an unset time reads as 0 rather than null.
         */
        public long createTime;
        public String goodId;
        public String h5Img;
        public String h5Link;
        public int id;
        public String img;
        public String link;
        public String name;
        public String onPage;
        public String orderNo;
        public String pcImg;
        public String pcLink;
        public String projectId;
        public String scene;
        public String slogan1;
        public String slogan2;
        public String slogan3;
        public String theme;
        public String type;
        public long updateTime;
        public int version;
    }

    /**
     * Same fields and types as BannersBean.
     */
    public static class ActivityBean {

        public long createTime;
        public String goodId;
        public String h5Img;
        public String h5Link;
        public int id;
        public String img;
        public String link;
        public String name;
        public String onPage;
        public String orderNo;
        public String pcImg;
        public String pcLink;
        public String projectId;
        public String scene;
        public String slogan1;
        public String slogan2;
        public String slogan3;
        public String theme;
        public String type;
        public long updateTime;
        public int version;
    }

    /**
     * indexNo defaults to 0 when unset; contents and farmers are separate lists, so a zone can
     * carry either, both or neither.
     */
    public static class ZonesBean {

        public String img;
        public String slogan1;
        public String slogan2;
        public String title;
        public String type;
        public int indexNo;
        public List<ContentBean> contents;
        public List<FarmersBean> farmers;

        /**
         * Commodity entry whose money amounts, such as price, salePrice and discountPrice, are
         * strings, so comparing or summing them needs parsing first; Double.parseDouble("12.50")
         * gives 12.5.
         */
        public static class ContentBean {

            public String beGroupReward;
            public String bottomPrice;
            public String businessType;
            public int buyMainId;
            public String commodityImg;
            public int commodityMainId;
            public String commodityName;
            public String commodityType;
            /**
             * Declared Object, so its runtime type is whatever was stored, and callers must check
             * or cast before use.
             */
            public Object currentTime;
            public String description;
            public String discount;
            public String discountPrice;
            public String discountRate;
            /**
             * endTime, startTime, preTime and countTime are primitive longs here, each reading 0
             * when unset.
             */
            public long endTime;
            public String goodsType;
            public int groupedNum;
            public String inveteReward;
            public int isMainPush;
            public String isOpenVideo;
            public String isRemind;
            public String isShowReward;
            public String limitedAmount;
            public String partnerBuySpecRelationId;
            public String partnerId;
            public String partnerPlatformImg;
            public String partnerUserId;
            public int peopleNo;
            public long preTime;
            public String price;
            public String priceSpread;
            public String salePrice;
            public String saleType;
            public String sales;
            public String saveMoney;
            public String sellerType;
            public int sencond;
            public String slogan;
            public String specId;
            public String specName;
            public String specPrice;
            public String specWeight;
            public long startTime;
            public int status;
            public String stock;
            public String time;
            public String title;
            public String topPrice;
            public String weight;
            /**
             * The element type is unknown, so elements can only be read as Object without a cast.
             */
            public List<?> tagList;
            public long countTime;
            public String goodsVideo;

        }


        public static class FarmersBean {

            /**
             * Each farmer holds at most one top commodity, and this stays null when not set.
             */
            public TopCommodityDTOBean topCommodityDTO;

            public String shopHeadImg;
            public String farmerId;
            public String farmerName;
            public String shopSign;
            public String nickName;
            public String shopIntroduction;
            public String shopScore;
            public String shopName;
            public String farmerPhone;
            public String place;
            public String source;
            public String idCard;
            public String mainProduct;

            /**
             * Close to ContentBean, but several same-named fields have other types. Here endTime
             * and startTime are Object, isMainPush is String, limitedAmount, sales and stock are
             * int, and weight is double. Values therefore cannot be copied across between the two
             * shapes without conversion.
             */
            public static class TopCommodityDTOBean {

                public String beGroupReward;
                public String bottomPrice;
                public String businessType;
                public int buyMainId;
                public String commodityImg;
                public int commodityMainId;
                public String commodityName;
                public String commodityType;
                public Object currentTime;
                public String description;
                public String discount;
                public String discountPrice;
                public String discountRate;
                public Object endTime;
                public String goodsType;
                public int groupedNum;
                public String inveteReward;
                public String isMainPush;
                public String isRemind;
                public String isShowReward;
                public int limitedAmount;
                public String partnerBuySpecRelationId;
                public String partnerId;
                public String partnerPlatformImg;
                public String partnerUserId;
                public int peopleNo;
                public String price;
                public String priceSpread;
                public String salePrice;
                public String saleType;
                public int sales;
                public String saveMoney;
                public String sellerType;
                public int sencond;
                public String slogan;
                public String specId;
                public String specName;
                public String specPrice;
                public String specWeight;
                public Object startTime;
                public int stock;
                public List<?> tagList;
                public String title;
                public String topPrice;
                public double weight;
            }
        }
    }
}
