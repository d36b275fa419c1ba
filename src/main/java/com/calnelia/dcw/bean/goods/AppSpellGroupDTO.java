/*
 * Describes one group-buy: the group's state, name and times, the joined records, the commodity,
 * the price tiers, the rules, the qualifications, the specs with stock, and reward and discount
 * figures. Some fields are private behind getters and setters, and others are public with no
 * accessors, so both styles apply to the same object. Every nested type declared here implements
 * Serializable; the spec and stock list uses an element type declared elsewhere. The qualification
 * and rule entry types repeat field sets used by AppShopDetailDTO but are declared separately, so
 * a change to one is not carried over to the other.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.util.List;

public class AppSpellGroupDTO implements Serializable {

    /**
     * successTime is a String while groupEndTime and endTime are longs, so times on this object
     * come in two forms.
     */
    private String successTime;
    private List<GroupRecordDTOListBean> groupRecordDTOList;
    private String groupType;
    private String headerImg;
    private int joinNum;
    private String isGroupSuccess;
    private String userName;
    private String copywriting;
    private String groupName;
    /**
     * groupEndTime and endTime are both longs that read 0 when absent, and nothing here relates
     * one to the other.
     */
    private long groupEndTime;
    private String status;

    private int shopBuyMainId;
    private ShopCommodityMainDTOBean shopCommodityMainDTO;
    private long endTime;
    private int commodityId;

    /**
     * In SpellGroupRuleBean the id, version and time fields are all Strings, while
     * GroupRuleEntity, which AppShopDetailDTO uses for rule entries with the same names, holds id
     * and version as ints.
     */
    public List<SpellGroupRuleBean> groupRule;
    public List<ShopBuyQualificationBean> shopBuyQualificationList;
    public List<String> userRoleList;
    public List<ShopBuySpecAndStockVoListBean> shopBuySpecAndStockVoList;
    private List<ShopBuyGroupDTOListBean> shopBuyGroupDTOList;

    /**
     * partnerQrCode, inveteReward, beGroupReward and identity are public with no accessors;
     * inveteReward is a double while beGroupReward is a String.
     */
    public String partnerQrCode;

    public double inveteReward;

    public String beGroupReward;

    public String identity;


    /**
     * Same fields as AppShopDetailDTO.ShopBuyQualificationListBean, declared again as a separate
     * type.
     */
    public static class ShopBuyQualificationBean implements Serializable {

        public int id;
        public int buyMainId;
        public int commodityMainId;
        public String url;
        public String icon;
        public String status;
        public String title;
        public int index;
        public long updateTime;
        public long createTime;
        public int version;
    }

    /**
     * Rule entry where sort is the only int field and everything else is text.
     */
    public static class SpellGroupRuleBean implements Serializable {

        public String id;
        public String groupType;
        public String icon;
        public String description;
        public String version;
        public int sort;
        public String updateTime;
        public String createTime;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }


    public List<GroupRecordDTOListBean> getGroupRecordDTOList() {
        return groupRecordDTOList;
    }

    public void setGroupRecordDTOList(List<GroupRecordDTOListBean> groupRecordDTOList) {
        this.groupRecordDTOList = groupRecordDTOList;
    }


    /**
     * One record of a joined participant: groupPrice and specPrice are Strings, orderTime is a
     * long that reads 0 when missing, and all fields are private and reached only through the
     * accessors below.
     */
    public static class GroupRecordDTOListBean implements Serializable {

        private String flag;
        private String groupPrice;
        private String userName;
        private String headImg;
        private long orderTime;
        private String specPrice;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getSpecPrice() {
            return specPrice;
        }

        public void setSpecPrice(String specPrice) {
            this.specPrice = specPrice;
        }


        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public long getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(long groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsGroupSuccess() {
        return isGroupSuccess;
    }

    public void setIsGroupSuccess(String isGroupSuccess) {
        this.isGroupSuccess = isGroupSuccess;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getShopBuyMainId() {
        return shopBuyMainId;
    }

    public void setShopBuyMainId(int shopBuyMainId) {
        this.shopBuyMainId = shopBuyMainId;
    }

    public ShopCommodityMainDTOBean getShopCommodityMainDTO() {
        return shopCommodityMainDTO;
    }

    public void setShopCommodityMainDTO(ShopCommodityMainDTOBean shopCommodityMainDTO) {
        this.shopCommodityMainDTO = shopCommodityMainDTO;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Commodity summary where id, name, image and type are private behind accessors, but
     * isOpenVideo and goodsVideo are public with none.
     */
    public static class ShopCommodityMainDTOBean implements Serializable {

        private int id;
        private String commodityName;
        private String commodityImg;
        private String commodityType;
        public String isOpenVideo;
        public String goodsVideo;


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

    /**
     * shopBuyGroupDTOList
     */


    public List<ShopBuyGroupDTOListBean> getShopBuyGroupDTOList() {
        // Returns the stored list itself rather than a copy, so changes a caller makes to it
        // change this object; it is null if never set.
        return shopBuyGroupDTOList;
    }

    public void setShopBuyGroupDTOList(List<ShopBuyGroupDTOListBean> shopBuyGroupDTOList) {
        this.shopBuyGroupDTOList = shopBuyGroupDTOList;
    }

    /**
     * One price tier: lowerNo, peopleNo and upperNo are ints that default to 0, and discount is a
     * double here, while the matching tier type in AppShopDetailDTO holds discount as a String.
     */
    public static class ShopBuyGroupDTOListBean implements Serializable {

        private int lowerNo;
        private double discount;
        private int peopleNo;
        private int upperNo;

        public int getPeopleNo() {
            return peopleNo;
        }

        public void setPeopleNo(int peopleNo) {
            this.peopleNo = peopleNo;
        }

        public int getUpperNo() {
            return upperNo;
        }

        public void setUpperNo(int upperNo) {
            this.upperNo = upperNo;
        }

        public int getLowerNo() {
            return lowerNo;
        }

        public void setLowerNo(int lowerNo) {
            this.lowerNo = lowerNo;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }


    }




    /**
     * needNum, discountRate, discountPrice and businessType are Strings while saveMoney is a
     * double that defaults to 0.0, so combining them in arithmetic means parsing the Strings
     * first.
     */
    public String needNum;

    public String discountRate;

    public String businessType;

    public double saveMoney;

    public String discountPrice;

}
