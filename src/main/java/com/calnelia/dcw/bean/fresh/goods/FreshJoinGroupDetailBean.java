/*
 * Holds one group-buy detail as public fields. Scalar group state sits at the top level, and
 * nested classes hold lists of per-people-count prices, join records, qualification entries, rules
 * and spec/stock rows. Only ShopCommodityMainDTOBean has methods, and those are plain getters and
 * setters over four private fields. Every other member is a public field read and written
 * directly. Boxed Long and Double fields can be null, while primitive int and boolean fields fall
 * back to 0 and false.
 */
package com.calnelia.dcw.bean.fresh.goods;

import com.calnelia.dcw.bean.goods.GroupRuleEntity;

import java.io.Serializable;
import java.util.List;

public class FreshJoinGroupDetailBean {

    public String userId;
    /**
     * Boxed Long, so null marks an absent value, and auto-unboxing a null here throws
     * NullPointerException.
     */
    public Long endTime;
    public int freshBuyMainId;
    public String slogan;
    public String commodityId;
    public String freshStoreId;
    public FreshCommodityMainDTOEntity freshCommodityMainDTO;
    public int joinNum;
    public ShopCommodityMainDTOBean shopCommodityMainDTO;
    public String status;
    public String userName;
    public String groupName;
    public Long groupEndTime;
    /**
     * An int here, whereas FreshOpenGroupDTOListEntity stores isGroupSuccess as a String.
     */
    public int isGroupSuccess;
    public List<FreshBuyGroupDTOListEntity> freshBuyGroupDTOList;
    public List<GroupRecordDTOListEntity> groupRecordDTOList;
    public List<ShopBuyQualificationBean> shopBuyQualificationList;
    public List<GroupRuleEntity> groupRule;
    /**
     * needNum is a String while groupPeopleNo is an int, so comparing them requires parsing first.
     */
    public String needNum;
    public int groupPeopleNo;
    public boolean myGroup;
    public String identity;
    public String successTime;
    public List<FreshBuySpecAndStockListEntity> freshBuySpecAndStockList;
    public String detailOrderId;
    public String businessType;
    public String mainOrderId;
    public String freshBuyGroupId;
    public Object headerImg;
    /**
     * Boxed Double that may be null, so unbox it only after a check.
     */
    public Double  saveMoney;


    /**
     * Implements Serializable, unlike the enclosing class. Four fields sit behind accessors, while
     * goodsVideo and isOpenVideo stay public.
     */
    public static class ShopCommodityMainDTOBean implements Serializable {
        private int id;
        private String commodityName;
        private String commodityImg;
        private String commodityType;

        public String goodsVideo;
        public String isOpenVideo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public void setCommodityImg(String commodityImg) {
            this.commodityImg = commodityImg;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }
    }

    public static class FreshCommodityMainDTOEntity {

        public int id;
        public String commodityName;
        public String businessType;
        public String commodityType;
        public String commodityDetail;
        public String commodityImg;
    }

    public static class FreshBuyGroupDTOListEntity {

        public int peopleNo;
        public double price;

    }
    public static class FreshBuySpecAndStockListEntity {
        public int commodityMainId;
        public int commoditySpecId;
        public int freshStockAndSaleId;
        public String flag;
        /**
         * Three boxed Double prices that may be null sit alongside primitive int counts that
         * default to 0.
         */
        public Double price;
        public Double specPrice;
        public Double marketPrice;
        public String specWeight;
        public String specName;
        public String usable;
        public int stock;
        public int sales;
        public int limitedAmount;
        public int initialSales;
        public String weight;
        /**
         * buySpecId and buyMainId are Strings here but ints elsewhere in this file, such as
         * ShopBuyQualificationBean.buyMainId.
         */
        public String buySpecId;
        public String buyMainId;

    }
    public static class GroupRecordDTOListEntity {
        /**
         * This is the only field in the file with an explicit initializer, so it starts true while
         * every other boolean here starts false.
         */
        public boolean haveAvatar = true;
        public int groupOpen;
        public String userId;
        public String userName;
        public String headImg;
        public double groupPrice;
        public long orderTime;
        public double specPrice;
        public String detailOrderId;
        public String flag;
    }

    public static class ShopBuyQualificationBean {

        public int id;
        public String title;
        /**
         * index is stored as given, and nothing here keeps entries ordered by it.
         */
        public int index;
        public String status;
        public String url;
        public String icon;
        public int commodityMainId;
        public int buyMainId;
        public long createTime;
        public long updateTime;
        public int version;
    }
}
