/*
 * Detail data for one commodity, mixing public fields that are read directly with private fields
 * reached through getter and setter pairs. It and its nested classes implement Serializable so the
 * object graph can go through Java serialization. That also requires every non-null referenced
 * object, including list contents, to be serializable at that time. The nested classes hold farmer
 * and shop fields plus two kinds of list entries, and no method computes or validates anything.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.util.List;

public class AppCommodityDetailDTO implements Serializable{

    /**
     * Public fields such as this one are set and read directly, and nothing keeps them in step
     * with the private fields below.
     */
    public double groupSaveMoney;
    public int shopCarSize;
    public boolean hasGroup;
    private ShopBuyMainAndCommodityMainVoBean shopBuyMainAndCommodityMainVo;
    /**
     * discount and price are doubles reached through accessors, while discountPrice and
     * discountRate further down are public Strings, so arithmetic across them needs parsing.
     */
    private double discount;
    private double price;
    private AppFarmerDTOBean appFarmerDTO;
    private String isFollow;
    private List<AppOpenGroupDTOListBean> appOpenGroupDTOList;
    private List<ShopBuyGroupVoListBean> shopBuyGroupVoList;
    private List<ShopBuySpecAndStockVoListBean> shopBuySpecAndStockVoList;

    public String groupBusinessType;
    public long groupBuyMainId;
    public String discountPrice;
    public String discountRate;
    public String liveStreamId;
    public String liveUrl;
    public String liveRecordId;
    public String isCommission;
    public String h5ShopDetailUrl;
    public List<String> userRoleList;
    public String selfPickup;

    /**
     * Plain accessors return or replace the stored reference as it is, with no copy and no null
     * check.
     */
    public ShopBuyMainAndCommodityMainVoBean getShopBuyMainAndCommodityMainVo() {
        return shopBuyMainAndCommodityMainVo;
    }

    public void setShopBuyMainAndCommodityMainVo(ShopBuyMainAndCommodityMainVoBean shopBuyMainAndCommodityMainVo) {
        this.shopBuyMainAndCommodityMainVo = shopBuyMainAndCommodityMainVo;
    }

    public AppFarmerDTOBean getAppFarmerDTO() {
        return appFarmerDTO;
    }

    public void setAppFarmerDTO(AppFarmerDTOBean appFarmerDTO) {
        this.appFarmerDTO = appFarmerDTO;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Returns 0.0 if the value was never set, because primitive fields default to zero.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object; the
     * setter likewise keeps the caller's list rather than a copy.
     */
    public List<ShopBuySpecAndStockVoListBean> getShopBuySpecAndStockVoList() {
        return shopBuySpecAndStockVoList;
    }

    public void setShopBuySpecAndStockVoList(List<ShopBuySpecAndStockVoListBean> shopBuySpecAndStockVoList) {
        this.shopBuySpecAndStockVoList = shopBuySpecAndStockVoList;
    }



    /**
     * Serializable so it can be written as part of the outer object; every field is a private
     * String reached through an accessor pair.
     */
    public static class AppFarmerDTOBean implements Serializable{

        private String farmerId;
        private String farmerName;
        private String farmerPhone;
        private String idCard;
        private String place;
        private String mainProduct;
        private String nickName;
        private String shopName;
        private String shopHeadImg;
        private String shopIntroduction;
        private String shopSign;
        private String shopScore;
        /**
         * Held as a String, not as a nested object, so callers receive the raw text.
         */
        private String topCommodityDTO;
        private String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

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

        public String getFarmerPhone() {
            return farmerPhone;
        }

        public void setFarmerPhone(String farmerPhone) {
            this.farmerPhone = farmerPhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getMainProduct() {
            return mainProduct;
        }

        public void setMainProduct(String mainProduct) {
            this.mainProduct = mainProduct;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopHeadImg() {
            return shopHeadImg;
        }

        public void setShopHeadImg(String shopHeadImg) {
            this.shopHeadImg = shopHeadImg;
        }

        public String getShopIntroduction() {
            return shopIntroduction;
        }

        public void setShopIntroduction(String shopIntroduction) {
            this.shopIntroduction = shopIntroduction;
        }

        public String getShopSign() {
            return shopSign;
        }

        public void setShopSign(String shopSign) {
            this.shopSign = shopSign;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getTopCommodityDTO() {
            return topCommodityDTO;
        }

        public void setTopCommodityDTO(String topCommodityDTO) {
            this.topCommodityDTO = topCommodityDTO;
        }
    }

    /**
     * Element type of appOpenGroupDTOList. nowPeople and peopleNo are separate ints, and nothing
     * here compares them.
     */
    public static class AppOpenGroupDTOListBean implements Serializable{

        public String userName;
        public int buyMainId;
        public String openGroupId;
        public String status;
        public int nowPeople;
        public String isGroupSuccess;
        public int peopleNo;
        public String userId;
        /**
         * successTime is a String here rather than a long timestamp, so time arithmetic on it
         * needs parsing.
         */
        public String successTime;
        public String userImg;
        public double groupPrice;
        public double discount;
    }

    /**
     * Element type of shopBuyGroupVoList. lowerNo and upperNo are plain ints with no check that
     * lowerNo is not above upperNo, and the reward fields are Strings.
     */
    public static class ShopBuyGroupVoListBean implements Serializable{

        public int shopBuyGroupId;
        public int upperNo;
        public int peopleNo;
        public String beGroupReward;
        public int lowerNo;
        public String inveteReward;
        public String leaderReward;
        public String isShowReward;
    }
}
