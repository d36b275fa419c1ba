/*
 * Serializable detail record for one video that holds counts, names, links, ids, an address, a
 * status and a shopping-cart flag. Every field is public and also has a getter and setter that
 * read and write it unchecked, so either path sees the same state. The serial version is computed
 * from the class shape. Adding, removing or retyping a field therefore changes it, and forms
 * stored under the old shape no longer deserialize.
 */
package com.calnelia.dcw.bean.video;

import java.io.Serializable;

public class VideoMessageDetailBean implements Serializable {

    /**
     * likeCount, commentCount and shareCount are strings, so arithmetic needs parsing first:
     * Integer.parseInt("12") gives 12, and a non-numeric value throws NumberFormatException.
     */
    public String likeCount;
    public String shortUserId;
    public String remark;
    public String commodityDetailUrl;
    public String type;
    public String userName;
    public String commentCount;
    public String shareCount;
    public String vedioName;
    public String businessShopUrl;
    /**
     * Primitive boolean, so it reads false until set.
     */
    public boolean hasShoppingCar;
    public String vedioId;

    public String vedioUserId;
    public String vedioAddress;

    public String status;

    public String getShortUserId() {
        return shortUserId;
    }

    public void setShortUserId(String shortUserId) {
        this.shortUserId = shortUserId;
    }

    public String getVedioAddress() {
        return vedioAddress;
    }

    public void setVedioAddress(String vedioAddress) {
        this.vedioAddress = vedioAddress;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCommodityDetailUrl() {
        return commodityDetailUrl;
    }

    public void setCommodityDetailUrl(String commodityDetailUrl) {
        this.commodityDetailUrl = commodityDetailUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * The getter takes the is-prefix form for a boolean, which under JavaBeans naming gives the
     * property the name hasShoppingCar.
     */
    public boolean isHasShoppingCar() {
        return hasShoppingCar;
    }

    public void setHasShoppingCar(boolean hasShoppingCar) {
        this.hasShoppingCar = hasShoppingCar;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getBusinessShopUrl() {
        return businessShopUrl;
    }

    public void setBusinessShopUrl(String businessShopUrl) {
        this.businessShopUrl = businessShopUrl;
    }

    public String getVedioId() {
        return vedioId;
    }

    public void setVedioId(String vedioId) {
        this.vedioId = vedioId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVedioUserId() {
        return vedioUserId;
    }

    public void setVedioUserId(String vedioUserId) {
        this.vedioUserId = vedioUserId;
    }
}
