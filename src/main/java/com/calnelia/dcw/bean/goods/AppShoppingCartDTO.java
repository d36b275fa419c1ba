/*
 * Models one shop's section of a shopping cart: the seller's names, two pricing thresholds, the
 * buyable cart lines and the lines that cannot be bought. ShoppingCartDto adapts this data to the
 * sectioned list type SectionEntity from com.chad.library: a header entry carries the shop name
 * and thresholds, and each item entry wraps one AppShoppingCarDTOListBean. Some fields are private
 * behind accessors and others are public with none, so callers use both styles.
 */
package com.calnelia.dcw.bean.goods;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class AppShoppingCartDTO {

    /**
     * mentionPrice is a boxed Double that stays null when absent, while startingPrice is a String,
     * so the two thresholds come in different types.
     */
    public Double mentionPrice;
    public String startingPrice;
    private String farmerId;
    private String farmerName;
    private String shopName;
    private List<AppShoppingCarDTOListBean> appShoppingCarDTOList;
    /**
     * noAbleBuyShoppingCarDTOList is public with no accessor, unlike the private
     * appShoppingCarDTOList.
     */
    public List<NoAbleBuyShoppingCarDTOList> noAbleBuyShoppingCarDTOList;

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<AppShoppingCarDTOListBean> getAppShoppingCarDTOList() {
        return appShoppingCarDTOList;
    }

    public void setAppShoppingCarDTOList(List<AppShoppingCarDTOListBean> appShoppingCarDTOList) {
        this.appShoppingCarDTOList = appShoppingCarDTOList;
    }

    /**
     * A cart line that cannot be bought; every field, counts and prices included, is a String,
     * unlike AppShoppingCarDTOListBean where they are int and double, so shared row-binding code
     * would need a conversion.
     */
    public static class NoAbleBuyShoppingCarDTOList {

        public String buyMainId;
        public String buySpecId;
        public String shoppingCarId;
        public String commodityImg;
        public String commodityName;
        public String tagName;
        public String counts;
        public String realPrice;
        public String marketPrice;
        public String partnerBuySpecRelationId;

        public String source;


        public String isBuyAble;
        public String isSpecialOffer;
    }

    /**
     * One row of the sectioned cart list; SectionEntity keeps the header flag, and each
     * constructor sets only the fields for its row kind: header rows leave bean null, and item
     * rows leave shopName, mentionPrice and startingPrice null.
     */
    public static class ShoppingCartDto extends SectionEntity{
        // 普通商品bean
        public AppShoppingCarDTOListBean bean;
        // 店铺名称
        public String shopName;
        // 起送价
        public Double mentionPrice;
        // 包邮金额
        public String startingPrice;

        /**
         * Builds a header row: header goes to SectionEntity and is also copied into shopName, so
         * both hold the same text.
         */
        public ShoppingCartDto(boolean isHeader, String header,Double mentionPrice,String startingPrice) {
            super(isHeader, header);
            this.shopName = header;
            this.mentionPrice = mentionPrice;
            this.startingPrice = startingPrice;
        }

        /**
         * Builds an item row: o goes to SectionEntity and is cast to AppShoppingCarDTOListBean, so
         * any other non-null type throws ClassCastException, while null passes the cast and leaves
         * bean null.
         */
        public ShoppingCartDto(Object o) {
            super(o);
            this.bean = (AppShoppingCarDTOListBean) o;
        }
    }
    /**
     * One buyable cart line: counts, prices and the two int ids are primitives that read 0 when
     * not set, and buyMainId is a String.
     */
    public static class AppShoppingCarDTOListBean {

        private String commodityImg;
        private String commodityName;
        private String tagName;
        private int counts;
        private double realPrice;
        private double marketPrice;
        private int buySpecId;
        private int shoppingCarId;
        private String buyMainId;

        /**
         * limitedAmount is public and also has accessors, so it can be changed either way.
         */
        public int limitedAmount;

        public int getLimitedAmount() {
            return limitedAmount;
        }

        public void setLimitedAmount(int limitedAmount) {
            this.limitedAmount = limitedAmount;
        }


        public String getCommodityImg() {
            return commodityImg;
        }

        public void setCommodityImg(String commodityImg) {
            this.commodityImg = commodityImg;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getBuySpecId() {
            return buySpecId;
        }

        public void setBuySpecId(int buySpecId) {
            this.buySpecId = buySpecId;
        }

        public int getShoppingCarId() {
            return shoppingCarId;
        }

        public void setShoppingCarId(int shoppingCarId) {
            this.shoppingCarId = shoppingCarId;
        }

        public String getBuyMainId() {
            return buyMainId;
        }

        public void setBuyMainId(String buyMainId) {
            this.buyMainId = buyMainId;
        }

        /**
         * isLast is public with no accessor and defaults to false; nothing in this class sets it,
         * so it becomes true only when outside code assigns it.
         */
        public boolean isLast;
    }
}
