/*
 * Carries one goods listing as a mutable data holder: an outer record with listing fields such as
 * status, sale type, mail settings and home-page ordering, and a nested ShopCommodityMainVoBean
 * with the goods' name, images, video and detail text. Each accessor only reads or writes its own
 * field, with no checks, defaults or derived values, so an unset field stays 0 for int and null
 * for String, Object and List. The outer bean reaches the nested one only through
 * shopCommodityMainVo, which may be null. Both classes implement Serializable, so every object
 * placed in their fields must be serializable too.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息Bean
 */
public class ShopBuyMainAndCommodityMainVoBean implements Serializable {

    /**
     * No serialVersionUID is declared here or in the nested class, so Java derives one from the
     * class shape; adding, removing or retyping a field changes that id, and a stream written
     * before the change then fails to read back with InvalidClassException.
     */
    private int shopBuyMainId; //商品详细ID
    /**
     * An int, while the nested bean's shopCommodityMainId is a String, so comparing the two needs
     * a conversion such as String.valueOf(commodityId); an unset value reads as 0.
     */
    private int commodityId; //商品ID
    /**
     * A String here, while the nested bean has its own status typed Object; the two are separate
     * fields, and setting one does not touch the other.
     */
    private String status; //显示状态 上架 与 下架
    /**
     * Start and end times are typed Object, so their getters return whatever was stored, or null;
     * callers must check the type with instanceof before casting, since a wrong cast throws
     * ClassCastException.
     */
    private Object startTime;
    private Object endTime;
    private String onHomePage; //是否推荐到首页
    private String isShow;
    private String saleType;
    private int mailId;
    private String isFreeMail; //是否包邮 1 包邮 0 不是
    private String businessType;
    /**
     * An unset bean reads 0 here, the same value the field comment gives to the first position, so
     * 0 alone cannot tell a placed item from one never given an order.
     */
    private int indexNo; //首页推荐 排序号 0 首要位置
    private Object onTotalHomePage;
    /**
     * slogan and saleType also exist on the nested bean; the outer and nested copies are
     * independent, so a value set on one is not seen through the other.
     */
    private String slogan;
    private String projectId;
    private Object description;
    private Object title;
    /**
     * Null until setShopCommodityMainVo is called, so getShopCommodityMainVo must be null-checked
     * before reading goods fields through it.
     */
    private ShopCommodityMainVoBean shopCommodityMainVo;
    /**
     * Public with no getter or setter, so it is read and written directly as a field and stays
     * null until assigned.
     */
    public String sellerType;

    public int getShopBuyMainId() {
        return shopBuyMainId;
    }

    public void setShopBuyMainId(int shopBuyMainId) {
        this.shopBuyMainId = shopBuyMainId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getOnHomePage() {
        return onHomePage;
    }

    public void setOnHomePage(String onHomePage) {
        this.onHomePage = onHomePage;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public int getMailId() {
        return mailId;
    }

    public void setMailId(int mailId) {
        this.mailId = mailId;
    }

    public String getIsFreeMail() {
        return isFreeMail;
    }

    public void setIsFreeMail(String isFreeMail) {
        this.isFreeMail = isFreeMail;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public Object getOnTotalHomePage() {
        return onTotalHomePage;
    }

    public void setOnTotalHomePage(Object onTotalHomePage) {
        this.onTotalHomePage = onTotalHomePage;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    /**
     * Returns the stored nested instance itself, not a copy, so changes made through the returned
     * object are seen by this bean.
     */
    public ShopCommodityMainVoBean getShopCommodityMainVo() {
        return shopCommodityMainVo;
    }

    /**
     * Stores the given reference as is; passing null detaches the goods details, and later changes
     * to the passed object show through this bean.
     */
    public void setShopCommodityMainVo(ShopCommodityMainVoBean shopCommodityMainVo) {
        this.shopCommodityMainVo = shopCommodityMainVo;
    }

    /**
     * Must stay Serializable: the outer bean holds it in a field, and serializing the outer bean
     * with a non-serializable nested value throws NotSerializableException. Being static, it can
     * be created without an outer instance.
     */
    public static class ShopCommodityMainVoBean implements Serializable {
        private String shopCommodityMainId; //商品ID
        private String slogan;
        private String commodityName;//商品名称
        /**
         * barcode, headImgPc, isShop, status, yunfei1 and templateId are all typed Object, so they
         * accept any value, and serializing the bean fails if one of them holds a non-serializable
         * object.
         */
        private Object barcode;//条形码（物品的分类）
        private String commodityImg;//商品图
        private String commodityImg2; //商品图2
        private String commodityImg3; //商品图3
        private String commodityImg4; //商品图4
        /**
         * Kept apart from commodityImg through commodityImg4; nothing here fills the list from
         * those four strings or the reverse, so each must be set on its own.
         */
        private List<String> commodityImgList; //商品轮播图
        private String goodsVideo;//商品视频
        private String isOpenVideo;//是否开启视频 (为1时使用显示)
        private String headImg;//商品头图
        private Object headImgPc; //PC首页上方大图
        private String commodityType;
        private String commodityDetail;//商品详情
        private String saleType;//销售类型
        private Object isShop;
        private String source;
        private String remark;
        /**
         * Typed Object, so whatever collection was stored comes back as Object and must be checked
         * and cast before iterating.
         */
        private Object shopCommoditySpecVoList; //规格配置数组
        private Object commodityMainTypeList; //类型数组
        private String farmerId;
        private int commodityTypeId; //商品类型
        private Object status;
        private Object yunfei1;
        private Object templateId; //运费模板id

        public String getShopCommodityMainId() {
            return shopCommodityMainId;
        }

        public void setShopCommodityMainId(String shopCommodityMainId) {
            this.shopCommodityMainId = shopCommodityMainId;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public Object getBarcode() {
            return barcode;
        }

        public void setBarcode(Object barcode) {
            this.barcode = barcode;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public void setCommodityImg(String commodityImg) {
            this.commodityImg = commodityImg;
        }

        public String getCommodityImg2() {
            return commodityImg2;
        }

        public void setCommodityImg2(String commodityImg2) {
            this.commodityImg2 = commodityImg2;
        }

        public String getCommodityImg3() {
            return commodityImg3;
        }

        public void setCommodityImg3(String commodityImg3) {
            this.commodityImg3 = commodityImg3;
        }

        public String getCommodityImg4() {
            return commodityImg4;
        }

        public void setCommodityImg4(String commodityImg4) {
            this.commodityImg4 = commodityImg4;
        }

        public String getGoodsVideo() {
            return goodsVideo;
        }

        public void setGoodsVideo(String goodsVideo) {
            this.goodsVideo = goodsVideo;
        }

        public String getIsOpenVideo() {
            return isOpenVideo;
        }

        public void setIsOpenVideo(String isOpenVideo) {
            this.isOpenVideo = isOpenVideo;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public Object getHeadImgPc() {
            return headImgPc;
        }

        public void setHeadImgPc(Object headImgPc) {
            this.headImgPc = headImgPc;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }

        public String getCommodityDetail() {
            return commodityDetail;
        }

        public void setCommodityDetail(String commodityDetail) {
            this.commodityDetail = commodityDetail;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public Object getIsShop() {
            return isShop;
        }

        public void setIsShop(Object isShop) {
            this.isShop = isShop;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getShopCommoditySpecVoList() {
            return shopCommoditySpecVoList;
        }

        public void setShopCommoditySpecVoList(Object shopCommoditySpecVoList) {
            this.shopCommoditySpecVoList = shopCommoditySpecVoList;
        }

        public Object getCommodityMainTypeList() {
            return commodityMainTypeList;
        }

        public void setCommodityMainTypeList(Object commodityMainTypeList) {
            this.commodityMainTypeList = commodityMainTypeList;
        }

        public String getFarmerId() {
            return farmerId;
        }

        public void setFarmerId(String farmerId) {
            this.farmerId = farmerId;
        }

        public int getCommodityTypeId() {
            return commodityTypeId;
        }

        public void setCommodityTypeId(int commodityTypeId) {
            this.commodityTypeId = commodityTypeId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getYunfei1() {
            return yunfei1;
        }

        public void setYunfei1(Object yunfei1) {
            this.yunfei1 = yunfei1;
        }

        public Object getTemplateId() {
            return templateId;
        }

        public void setTemplateId(Object templateId) {
            this.templateId = templateId;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean's
         * contents; it is null until setCommodityImgList is called.
         */
        public List<String> getCommodityImgList() {
            return commodityImgList;
        }

        /**
         * Keeps the caller's list reference; when the bean is serialized, the list's runtime class
         * must be serializable too, as ArrayList is.
         */
        public void setCommodityImgList(List<String> commodityImgList) {
            this.commodityImgList = commodityImgList;
        }
    }
}
