/*
 * Data for one detail view. The top level carries remind and follow flags, counters, a price and a
 * discount, plus the time value betweenTime. Four nested classes hold the buy entry with its
 * commodity, the per-spec stock rows, the seller and the buy log. There is no logic, and the
 * relations between the classes are only the fields that hold them.
 */
package com.calnelia.dcw.bean.seckill;

import java.util.List;

public class SeckillDetail {

    public String isRemind;
    public String isFollow;
    /**
     * A long that reads 0 when unset; the class itself never computes it.
     */
    public long betweenTime;

    public String status;

    /**
     * A float, while price is a String; the two are never combined here.
     */
    public float discount;
    public String price;
    public int followPeople;//订阅人数
    public int remindPeople;
    public ShopBuyMainAndCommodityMainVoBean shopBuyMainAndCommodityMainVo;
    /**
     * One entry per spec with its own stock and price, and null when unset.
     */
    public List<ShopBuySpecAndStockVoListBean> shopBuySpecAndStockVoList;

    public AppFarmerDTOBean appFarmerDTO;
    /**
     * Each element describes one buyer, despite the plural type name.
     */
    public List<SencondKillBuyLogDtoList> sencondKillBuyLogDtoList;

    /**
     * shopBuyMainId is an int here, while buyMainId in SencondKillBuyLogDtoList is a long; keep
     * the widths in mind when matching them.
     */
    public static class ShopBuyMainAndCommodityMainVoBean {

        public int shopBuyMainId;
        public int commodityId;
        public long endTime;
        public int indexNo;
        public String isFreeMail;
        public String isShow;
        public int mailId;
        public String onHomePage;
        public String onTotalHomePage;
        public String projectId;
        public String saleType;
        public long startTime;
        public String status;
        public String title;
        public String description;
        public String businessType;

        public ShopCommodityMainVoBean shopCommodityMainVo;

        /**
         * commodityImg to commodityImg4 are separate Strings, and commodityImgList is a separate
         * list; nothing here keeps the two in step.
         */
        public static class ShopCommodityMainVoBean {

            public String commodityDetail;
            public String commodityImg;
            public String commodityImg2;
            public String commodityImg3;
            public String commodityImg4;
            public Object commodityMainTypeList;
            public String commodityName;
            public String commodityType;
            public int commodityTypeId;
            public String farmerId;
            public String goodsVideo;
            public String headImg;
            public String isOpenVideo;
            public Object isShop;
            public String remark;
            public String saleType;
            public String shopCommodityMainId;
            public Object shopCommoditySpecVoList;
            public String source;
            public Object status;
            public Object templateId;
            public Object yunfei1;
            public List<String> commodityImgList;
        }
    }

    /**
     * stock and sales are ints, while price, specPrice and marketPrice are Strings that need
     * parsing before they can be compared.
     */
    public static class ShopBuySpecAndStockVoListBean {

        public String buyMainId;
        public String buySpecId;
        public Object commission;
        public String commodityMainId;
        public String commoditySpecId;
        public String flag;
        /**
         * Kept apart from sales; the class does not add the two together.
         */
        public int initialSales;
        public String limitedAmount;
        public String marketPrice;
        public String price;
        public int sales;
        public String selfPickup;
        public int shopStockAndSaleId;
        public String specName;
        public String specPrice;
        /**
         * A double, while weight is a String in the same row.
         */
        public double specWeight;
        public int stock;
        public String usable;
        public String weight;
    }

    /**
     * Seller and shop details. nickName and topCommodityDTO are Object-typed, so check their type
     * before use.
     */
    public static class AppFarmerDTOBean {

        public String farmerPhone;
        public String farmerName;
        public String farmerId;
        public String idCard;
        public String shopScore;
        public String shopName;
        public String place;
        public Object nickName;
        public Object topCommodityDTO;
        public String shopIntroduction;
        public String shopSign;
        public String mainProduct;
        public String shopHeadImg;
    }

    /**
     * One buy log row made of buyMainId, userId, userName and userPhone.
     */
    public static class SencondKillBuyLogDtoList {

        public long buyMainId;
        public String userId;
        public String userName;
        public String userPhone;
    }

}
