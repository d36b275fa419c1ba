/*
 * Search reply split into seven lists read from the JSON keys type1 to type7, which Gson binds
 * through @SerializedName. The lists use nested bean classes, and type2 and type3 share the
 * Type2Bean shape. SearchResultEntity pairs one bean from a list with a view type, so mixed
 * results can share one adapter. Many loosely known values are typed Object, so any JSON value
 * parses there.
 */
package com.calnelia.dcw.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {
    @SerializedName("type1")
    public List<Type1Bean> type1;
    @SerializedName("type2")
    public List<Type2Bean> type2;
    /**
     * type3 is parsed as Type2Bean, so its JSON entries must use Type2Bean's field names; keys
     * with no matching field are ignored by Gson.
     */
    @SerializedName("type3")
    public List<Type2Bean> type3;
    /**
     * 活动项目搜索
     */
    @SerializedName("type4")
    public List<Type4Bean> type4;

    /**
     * 3D项目搜索
     */
    @SerializedName("type5")
    public List<Type5Bean> type5;

    /**
     * 农场主搜索
     */
    @SerializedName("type6")
    public List<Type6Bean> type6;

    /**
     * 图文搜索
     */
    @SerializedName("type7")
    public List<Type7Bean> type7;



    /**
     * Project entry holding an annual rate, a target amount in borrowAmount and a current amount
     * in nowAmount as doubles, plus location names and start and end times as longs.
     */
    public static class Type1Bean {

        public double annualRate;
        public String projectName;
        public String imgPath;
        public double borrowAmount;
        public String borrowStatus;
        public double nowAmount;
        public long endTime;
        public String cityName;
        public String projectAbstract;
        public int projectId;
        public String provinceName;
        public long startTime;
    }

    public static class Type2Bean {

        public int buyMainId;
        public String commodityImg;
        public int limitedAmount;
        public float price;
        public int sales;
        public String specName;
        public int stock;
        public String weight;
        public int commodityMainId;
        public long startTime;
        public long endTime;
        public String commodityName;
        public String specPrice;
        public String specWeight;
        public List<TagListBean> tagListBeen;
        /**
         * Tag entry whose sort and onPage values are kept as Strings.
         */
        public static class TagListBean {

            public String sort;
            public String onPage;
            public String tagName;
        }
    }

    /**
     * Commodity placement entry with scheduling times and flags, and a nested
     * ShopCommodityMainBean for the commodity itself.
     */
    public static class Type3Bean {

        public Object onTotalHomePage;
        public String onHomePage;
        public int projectId;
        public String businessType;
        public String saleType;
        public long createTime;
        public long updateTime;
        public long startTime;
        public long endTime;
        public ShopCommodityMainBean shopCommodityMain;
        public int id;
        public int commodityId;
        public int indexNo;
        public String status;
        public String isShow;
        public int mailId;
        public Object isFreeMail;
        public int version;
        /**
         * Commodity details; the extra images, farmer fields and headImg are Objects and accept
         * any JSON value.
         */
        public static class ShopCommodityMainBean {

            public Object commodityImg2;
            public Object commodityImg3;
            public Object commodityImg4;
            public int id;
            public int version;
            public long createTime;
            public long updateTime;
            public String saleType;
            public String commodityName;
            public String commodityType;
            public String commodityImg;
            public String commodityDetail;
            public String remark;
            public Object farmerId;
            public String source;
            public Object farmerName;
            public Object headImg;
        }
    }

    /**
     * Activity entry; buyMainId is a String here although Type2Bean reads it as an int.
     */
    public static class Type4Bean {

        public int id;
        public String buyMainId;
        public String isBanner;
        public String details;
        public String projectHeadPicture;
        public String mainTitle;
        public String projectPicture;
        public long createTime;
        public String subTitle;
        public int version;
        public long updateTime;
        public String bannerLink;
    }

    /**
     * 3D project entry; counters such as playCount and initialPageView and the link fields arrive
     * as Strings.
     */
    public static class Type5Bean {

        public int id;
        public String img;
        public String name;
        public String description;
        public String status;
        public String remark;
        public String initialPageView;
        public String type;
        public String no;
        public String url;
        public long updateTime;
        public String userId;
        public int version;
        public String linkCmy;
        public String linkId;
        public String linkPro;
        public String playCount;
        public long createTime;
        public String isHead;
    }

    /**
     * Farmer shop entry; id is a String and createTime an Object, unlike the other beans.
     */
    public static class Type6Bean {

        public String id;
        public int version;
        public Object createTime;
        public long updateTime;
        public String shopName;
        public String mainProduct;
        public String farmerName;
        public String shopHeadImg;
        public String farmerPhone;
        public String idCard;
        public String place;
        public String status;
        public Object nickName;
        public String shopScore;
        public Object onHomePage;
        public Object shopVideo;
        public Object userId;
        public String shopDetail;
        public Object shopIntroduction;
        public Object shopSign;
        public Object remark;
        public Object source;
    }

    /**
     * Graphic post entry whose counts (shareNum, likeNum, browse) are Strings while createTime is
     * a long.
     */
    public static class Type7Bean{

        public Object docId;
        public String type;
        public String busId;
        public String userId;
        public String title;
        public String descriptionStr;
        public String goodsType;
        public String addressUrl;
        public String shareNum;
        public String likeNum;
        public String browse;
        public String remark;
        public String souce;
        public long createTime;
        public String videoId;
        public String shopUrl;
        public String videoLabel;
        public String indexNo;

        // 推荐图文接口使用的字段
        public Object tags;
        public String headImgUrl;
        public String commentNum;
        public String jumpType;
        public String farmerId;
        public String isDianZan;
        public String location;
        public String distance;
        public String userName;
        public String status;
        public String userPhone;
        public String userHeadImg;
        public String userDesc;
        /**
         * Location data such as geoPoint and distance stay as text, and nothing here converts them
         * to numbers.
         */
        public String geoPoint;
    }
}
