/*
 * Holds one product entry: main and spec ids, a barcode, a name, a head image, a slogan, a spec
 * name, sale and original prices, and five image slots. Plain getters and setters store and return
 * these values unchecked. FreshTabGoodsBean uses the same class as the record type of its page.
 */
package com.calnelia.dcw.bean.fresh;

/**
 * <p>描述：猜你喜欢横向列表实体</p>
 */
public class FreshGuessLikeBean {


    /**
     * The ids are int here, while FreshConfirmOrderReq.FreshConfirmOrder carries freshBuyId and
     * freshBuySpecId as String, so moving between the two needs a conversion.
     */
    private int freshBuyMainId;
    private int freshBuySpecId;
    private String barcode;
    private String commodityName;
    private String headImg;
    private String slogan;
    private String specName;
    /**
     * Prices are doubles, so sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double salePrice;
    private double originalPrice;
    /**
     * There are five numbered image slots rather than a list; a slot that is never set stays null,
     * so readers check each one.
     */
    private String freshImg1;
    private String freshImg2;
    private String freshImg3;
    private String freshImg4;
    private String freshImg5;

    /**
     * The accessors do no checks or conversion; an int id reads 0 until it is set.
     */
    public int getFreshBuyMainId() {
        return freshBuyMainId;
    }

    public void setFreshBuyMainId(int freshBuyMainId) {
        this.freshBuyMainId = freshBuyMainId;
    }

    public int getFreshBuySpecId() {
        return freshBuySpecId;
    }

    public void setFreshBuySpecId(int freshBuySpecId) {
        this.freshBuySpecId = freshBuySpecId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * originalPrice sits beside salePrice so both can be read; nothing here requires one to be
     * above the other.
     */
    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getFreshImg1() {
        return freshImg1;
    }

    public void setFreshImg1(String freshImg1) {
        this.freshImg1 = freshImg1;
    }

    public String getFreshImg2() {
        return freshImg2;
    }

    public void setFreshImg2(String freshImg2) {
        this.freshImg2 = freshImg2;
    }

    public String getFreshImg3() {
        return freshImg3;
    }

    public void setFreshImg3(String freshImg3) {
        this.freshImg3 = freshImg3;
    }

    public String getFreshImg4() {
        return freshImg4;
    }

    public void setFreshImg4(String freshImg4) {
        this.freshImg4 = freshImg4;
    }

    public String getFreshImg5() {
        return freshImg5;
    }

    public void setFreshImg5(String freshImg5) {
        this.freshImg5 = freshImg5;
    }
}
